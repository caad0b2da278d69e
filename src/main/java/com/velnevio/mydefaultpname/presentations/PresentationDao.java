package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

/**
 * Reads and writes the PresentationData rows of one event.
 */
public class PresentationDao extends DataLoader {
    public final Conference conference;
    public final Dao presentationDataDao;

    public PresentationDao(Context context, Conference conference) {
        super(context);
        this.conference = conference;
        this.presentationDataDao = ((EventDatabaseHelper) helper).daoOf(PresentationData.class);
    }

    @Override
    public Dao getDao() {
        return presentationDataDao;
    }

    @Override
    public String getIdColumn() {
        return "presentationID";
    }
}
