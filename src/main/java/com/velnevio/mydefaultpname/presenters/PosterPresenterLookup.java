package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Finds a poster's presenter schedule rows, in their presenter order. */
public final class PosterPresenterLookup {
	public final Conference conference;
	public final Dao dao;

	public PosterPresenterLookup(Context context, Conference conference) {
		this.conference = conference;
		this.dao = EventDatabaseHelper.getInstance(context).daoOf(PosterPresenterScheduleData.class);
	}

	// The rows whose harvPID is the poster's harvester id; empty when there are none.
	public List<PosterPresenterScheduleData> findSchedules(String posterHarvesterPID) {
		try {
			QueryBuilder builder = dao.queryBuilder();
			builder.where().eq("harvPID", new SelectArg(posterHarvesterPID));
			builder.orderByRaw("CAST(\"order\" AS INTEGER)");
			return dao.query(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<PosterPresenterScheduleData>();
		}
	}
}
