/*
 * Looks up one AppUser by event, client and account id through the lead data source's database
 * helper. It throws when no row matches, so the caller's error path runs instead of receiving
 * null.
 */
package com.velnevio.mydefaultpname.qrcodes;

import app.dao.LeadDao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.appusers.AppUser;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import leaddata.LeadLocalDataSource;

/** Finds the stored app user with the given account id in the event (kind 1: the user a lead is made from). */
public class LeadDatabaseCallable implements Callable<Object> {

	private final LeadLocalDataSource localSource;
	private final String eventId;
	private final String clientId;
	private final String accountId;

	public LeadDatabaseCallable(LeadLocalDataSource localSource, String eventId, String clientId, String accountId, int kind) {
		this.localSource = localSource;
		this.eventId = eventId;
		this.clientId = clientId;
		this.accountId = accountId;
	}

	@Override
	public Object call() throws Exception {
		// localSource must be a LeadDao, or the cast throws ClassCastException.
		Dao<AppUser, String> dao = ((LeadDao) localSource).getDatabaseHelper().daoOf(AppUser.class);
		AppUser user = dao.queryBuilder().where()
				.eq("appEventID", new SelectArg(eventId)).and()
				.eq("appClientID", new SelectArg(clientId)).and()
				.eq("accountID", new SelectArg(accountId))
				.queryForFirst();
		if (user == null) {
			// Turns "not found" into a failure carrying the account id.
			throw new NoSuchElementException("No user " + accountId);
		}
		return user;
	}
}
