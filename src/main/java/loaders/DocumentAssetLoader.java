/*
 * Gives the DataLoader base class the DAO and id column it needs to read DocumentAssetData rows
 * from the event database.
 */
package loaders;

import android.content.Context;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

/**
 * Loads DocumentAssetData rows from the event database.
 */
public final class DocumentAssetLoader extends DataLoader {

    public final Dao dao;

    public DocumentAssetLoader(Context context) {
        super(0);
        // The DAO is taken once, at construction, from the EventDatabaseHelper instance for this
        // context. getDao returns this same DAO each time.
        dao = EventDatabaseHelper.getInstance(context).daoOf(DocumentAssetData.class);
    }

    @Override
    public final String getIdColumn() {
        // The name of the column that holds each row's id.
        return "id";
    }

    @Override
    public final Dao getDao() {
        return dao;
    }
}
