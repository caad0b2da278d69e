/*
 * DataLoader bound to the ORMLite DAO for JanusJsonTable rows, fetched from the
 * EventDatabaseHelper instance for the given context, that reports "eventList" as its id column.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

public final class EventListDaoHolder extends DataLoader {
    public final Dao eventDao;

    public EventListDaoHolder(Context context) {
        super(0);
        this.eventDao = EventDatabaseHelper.getInstance(context).daoOf(JanusJsonTable.class);
    }

    @Override
    public final Dao getDao() {
        return this.eventDao;
    }

    @Override
    public final String getIdColumn() {
        return "eventList";
    }
}
