package com.velnevio.mydefaultpname.appusers;

import app.data.dao.SyncXmlHandler;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.Callable;

/**
 * Saves the app users the handler parsed through its DAO, in one batch. A SQLException stops the
 * loop and propagates.
 */
public final class SaveAppUsersTask implements Callable<Object> {
    public final SyncXmlHandler handler;

    public SaveAppUsersTask(SyncXmlHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object call() throws SQLException {
        Dao dao = (Dao) handler.dao;
        for (Object user : handler.items) {
            dao.createOrUpdate((AppUser) user);
        }
        return null;
    }
}
