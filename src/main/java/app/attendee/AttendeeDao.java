package app.attendee;

import android.content.Context;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.j256.ormlite.dao.Dao;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

/**
 * Provides an encapsulation between database info and attendee information.
 *
 */
public final class AttendeeDao extends DataLoader {

	/**
	 * Dao for AttendeeData rows, set once in the constructor and returned by getDao().
	 */
	public Dao dao = null;

	/**
	 * Instantiates a new attendee DAO.
	 *
	 * @param context the context for data calls.
	 */
	public AttendeeDao(Context context) {
		super(context);
		dao = ((EventDatabaseHelper) helper).daoOf(AttendeeData.class);
	}

	@Override
	public final Dao getDao() {
		return dao;
	}

	@Override
	public final String getIdColumn() {
		// Same column name the sync task filters on when it deletes attendees missing from a sync.
		return "attendeeID";
	}
}
