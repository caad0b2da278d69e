package app.sync;

import android.content.Context;

import app.database.EventDatabaseHelper;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.sql.SQLException;

/**
 * Queues SyncData rows of one conference: each saved row gets the event and client ids and is
 * marked not yet synced ("0").
 */
public class PosterImageUrlFactory {

	public final Context context;
	public final Conference conference;

	public PosterImageUrlFactory(Context context, Conference conference) {
		this.context = context;
		this.conference = conference;
	}

	public void save(SyncData syncData) {
		syncData.setAppClientID(conference.getClientId());
		syncData.setAppEventID(conference.getEventId());
		syncData.setSynced("0");
		try {
			Dao<SyncData, ?> dao = EventDatabaseHelper.getInstance(context).daoOf(SyncData.class);
			dao.create(syncData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
