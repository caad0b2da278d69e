/*
 * Gives the generic DataLoader queries a DAO for the AppUser table, keyed by accountID, and a
 * typed wrapper around its query results.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

import com.j256.ormlite.dao.Dao;

import java.util.List;

/** Reads and writes the AppUser rows. */
public class AppUserStore extends DataLoader {

	public final Dao dao;

	public AppUserStore(Context context) {
		super(context);
		// Uses the helper the DataLoader constructor has set up, which must be an
		// EventDatabaseHelper for this cast.
		dao = ((EventDatabaseHelper) helper).daoOf(AppUser.class);
	}

	@Override
	public Dao getDao() {
		return dao;
	}

	@Override
	public String getIdColumn() {
		return "accountID";
	}

	@SuppressWarnings("unchecked")
	public List<AppUser> findUsers(app.database.QueryParams params) {
		return (List<AppUser>) query(params);
	}
}
