/*
 * Supplies the shared data loader with the ORMLite DAO for documents and with "id" as the key
 * column. Queries, such as the search screen's, run through the base class using this DAO.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

import com.j256.ormlite.dao.Dao;

public final class DocumentRepository extends DataLoader {

    public final Dao dao;

    public DocumentRepository(Context context) {
        super(0);
        dao = EventDatabaseHelper.getInstance(context).daoOf(DocumentData.class);
    }

    @Override
    public final String getIdColumn() {
        return "id";
    }

    @Override
    public final Dao getDao() {
        return dao;
    }
}
