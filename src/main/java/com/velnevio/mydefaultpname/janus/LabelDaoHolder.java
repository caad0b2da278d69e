/*
 * DataLoader bound to the ORMLite DAO for JanusLabel rows, taken from the EventDatabaseHelper
 * instance for the context. Its id column is languageCode, which saveJsonToDatabase fills with
 * "english" or "french".
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

public final class LabelDaoHolder extends DataLoader {
    public final Dao labelDao;

    public LabelDaoHolder(Context context) {
        super(0);
        this.labelDao = EventDatabaseHelper.getInstance(context).daoOf(JanusLabel.class);
    }

    @Override
    public final Dao getDao() {
        return this.labelDao;
    }

    @Override
    public final String getIdColumn() {
        return "languageCode";
    }
}
