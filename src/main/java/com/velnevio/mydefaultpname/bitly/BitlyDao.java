/*
 * Gives the shared data-loading base its ORMLite Dao for BitlyData rows, looked up once from the
 * database helper when the object is built.
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

/** Database access for stored short links. */
public final class BitlyDao extends DataLoader {
	public final Dao dao;

	public BitlyDao(Context context) {
		super(context);
		dao = ((EventDatabaseHelper) helper).daoOf(BitlyData.class);
	}

	@Override
	public final Dao getDao() {
		return dao;
	}

	@Override
	public final String getIdColumn() {
		// Matches the generated id column of BitlyData.
		return "id";
	}
}
