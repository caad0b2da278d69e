/*
 * Gives DataLoader the ORMLite DAO for stored HomeScreenGrid rows and the name of their id column,
 * so that its generic queries can work on grids.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

public final class HomeScreenGridDao extends DataLoader {
    public final Dao dao;

    public HomeScreenGridDao(Context context) {
        super(0);
        // The DAO is fetched once per instance from the shared database helper.
        this.dao = EventDatabaseHelper.getInstance(context).daoOf(HomeScreenGrid.class);
    }

    @Override
    public final Dao getDao() {
        return this.dao;
    }

    @Override
    public final String getIdColumn() {
        return "id";
    }
}
