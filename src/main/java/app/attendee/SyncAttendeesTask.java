/*
 * Writes a batch of attendees parsed by the syncer into the database, then deletes this event's
 * attendees that were not in the batch. Each record is stamped with the conference's client and
 * event IDs, keeps the bookmark flag of any stored row with the same ID, and is created or
 * updated. The result is always null, and an SQLException from any database call reaches whoever
 * runs the Callable.
 */
package app.attendee;

import com.velnevio.mydefaultpname.account.MultiSectionXmlHandler;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores synced attendees in the database and removes the stale ones.
 */

public final class SyncAttendeesTask implements Callable {

	public final MultiSectionXmlHandler syncer;

	public SyncAttendeesTask(MultiSectionXmlHandler syncer) {
		this.syncer = syncer;
	}

	@Override
	public final Object call() throws SQLException {
		// Collect the synced IDs; attendees of this event not among them are deleted below
		List<String> ids = new ArrayList<>();
		MultiSectionXmlHandler syncer = this.syncer;
		Iterator<AttendeeData> datumIterator = ((ArrayList)syncer.target).iterator();
		Conference conference;
		while (datumIterator.hasNext()) {
			AttendeeData datum = datumIterator.next();
			ids.add(datum.getAttendeeID());
			conference = this.syncer.conference;
			datum.setAppClientID(conference.getClientId());
			datum.setAppEventID(conference.getEventId());
			// ORMLite's queryForSameId looks up the stored row by the datum's own ID, so a
			// bookmark the user set survives the overwrite by fresh server data.
			AttendeeData old = (AttendeeData)((Dao)syncer.dao).queryForSameId(datum);
			if (null != old) {
				datum.setBookmarked(old.getBookmarked());
			}
			((Dao)syncer.dao).createOrUpdate(datum);
		}
		conference = this.syncer.conference;
		QueryBuilder queryBuilder = ((Dao)syncer.dao).queryBuilder();
		Where sqlWhere = queryBuilder.where();
		// Only rows of this client and event can be deleted, so attendees of other events in the
		// same table are left alone.
		sqlWhere.eq("appClientID", conference.getClientId()).and();
		sqlWhere.eq("appEventID", conference.getEventId()).and();
		sqlWhere.notIn("attendeeID", ids);
		List toDelete = ((Dao)syncer.dao).query(queryBuilder.prepare());
		((Dao)syncer.dao).delete(toDelete);
		return null;
	}
}
