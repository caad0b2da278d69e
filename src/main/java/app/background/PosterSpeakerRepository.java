/*
 * Looks up poster presenters or sessions of one conference through the DataLoader it extends. The
 * constructor picks the DAO by mode: PosterData for mode 0 and SessionData for any other mode.
 * getIdColumn names the matching id column. Every lookup goes through first, which also matches
 * the conference's event and client ids, so rows of other events are not returned.
 */
package app.background;

import android.content.Context;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

/**
 * mode 0 reads poster speakers from the PosterData rows, mode 1 reads sessions from SessionData.
 */
public final class PosterSpeakerRepository extends DataLoader {
	public final Conference conference;
	public final int mode;
	public final Dao dao;

	public PosterSpeakerRepository(Context context, Conference conference, int mode) {
		super(context);
		this.conference = conference;
		this.mode = mode;
		EventDatabaseHelper db = EventDatabaseHelper.getInstance(context);
		if (mode == 0) {
			this.dao = db.daoOf(PosterData.class);
		} else {
			this.dao = db.daoOf(SessionData.class);
		}
	}

	@Override
	public Dao getDao() {
		return dao;
	}

	@Override
	public String getIdColumn() {
		return mode == 0 ? "posterID" : "sessionID";
	}

	// The speaker of this event's first poster with this presenter id, or null.
	public PosterSpeaker findSpeaker(String presenterId) {
		// Call only in mode 0, because first queries whichever DAO the constructor picked and the
		// result is cast to PosterData.
		PosterData poster = (PosterData) first("posterHarvesterPID", presenterId);
		return poster == null ? null : new PosterSpeaker(poster);
	}

	public Session getSession(String sessionId) {
		SessionData data = (SessionData) first("sessionID", sessionId);
		return data == null ? null : new Session(data);
	}

	public Session getById(String sessionId) {
		return getSession(sessionId);
	}

	/**
	 * A null value returns null without a query. On SQLException the trace is printed and null
	 * comes back, the same as when no row matches.
	 */
	private Object first(String column, String value) {
		if (value == null) {
			return null;
		}
		try {
			QueryBuilder builder = dao.queryBuilder();
			builder.where().eq(column, new SelectArg(value))
					.and().eq("appEventID", new SelectArg(conference.getEventId()))
					.and().eq("appClientID", new SelectArg(conference.getClientId()));
			return dao.queryForFirst(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
