/*
 * Loads the presenters of one presentation. It first reads the ScheduleData rows that match the
 * presentation, client and event, sorted numerically by schedulePresenterOrder. For each row it
 * then looks up the PresenterData by presenter id and event. Along the way it collects each
 * presenter's PDF link, keyed by presenter id. loadPresenters, queryByPresentation and
 * getPresenters all end in getPresenterResult; they differ only in where the client and event ids
 * come from and in what they return.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import app.database.DataLoader;
import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.SchedulePdf;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads PresenterData rows; a presentation's presenters come through its ScheduleData rows, in
 * schedulePresenterOrder.
 */
public final class PresenterRepository extends DataLoader {
	/**
	 * May be null; loadPresenters then takes the client and event ids from the account instead.
	 */
	public final Conference conference;
	/**
	 * PresenterData table, keyed by presenterID; PresenterSaveTask also writes through it.
	 */
	public final Dao dao;
	/**
	 * ScheduleData table, the link rows that tie presentations to presenters and give their order.
	 */
	public final Dao scheduleDao;

	public PresenterRepository(Context context, Conference conference) {
		super(context);
		this.conference = conference;
		EventDatabaseHelper db = EventDatabaseHelper.getInstance(context);
		this.dao = db.daoOf(PresenterData.class);
		this.scheduleDao = db.daoOf(ScheduleData.class);
	}

	@Override
	public Dao getDao() {
		return dao;
	}

	@Override
	public String getIdColumn() {
		// The same key column that getPresenterResult matches each schedule row's presenter id
		// against.
		return "presenterID";
	}

	/** The presentation's presenters, for this conference (else the account's) client and event. */
	public ArrayList loadPresenters(Context context, EventDatabaseHelper helper, AccountDetails account, Presentation presentation) {
		// When a conference is set, both ids come from it; the account's ids are used only when
		// there is no conference.
		String clientId = conference != null ? conference.getClientId() : account.getAppClientID();
		String eventId = conference != null ? conference.getEventId() : account.getAppEventID();
		// Keeps only the ordered presenters, as a fresh ArrayList; the PDF map is dropped.
		return new ArrayList(getPresenterResult(presentation.getId(), clientId, eventId).presenters);
	}

	public PresenterResult queryByPresentation(String presentationId, String clientId, String eventId) {
		return getPresenterResult(presentationId, clientId, eventId);
	}

	public PresenterResult getPresenters(String presentationId, String clientId, String eventId) {
		return getPresenterResult(presentationId, clientId, eventId);
	}

	public PresenterResult getPresenterResult(String presentationId, String clientId, String eventId) {
		List presenters = new ArrayList();
		HashMap pdfs = new HashMap();
		try {
			QueryBuilder builder = scheduleDao.queryBuilder();
			builder.where().eq("schedulePresentationID", new SelectArg(presentationId))
					.and().eq("appClientID", new SelectArg(clientId))
					.and().eq("appEventID", new SelectArg(eventId));
			// Casting makes the sort numeric: orders 1, 2, 10 stay in that order, where a text
			// sort would put 10 between 1 and 2.
			builder.orderByRaw("CAST(schedulePresenterOrder AS INTEGER)");
			for (Object row : scheduleDao.query(builder.prepare())) {
				ScheduleData schedule = (ScheduleData) row;
				QueryBuilder presenterQuery = dao.queryBuilder();
				// The presenter is matched on id and event only, not on client.
				presenterQuery.where().eq("presenterID", new SelectArg(schedule.getSchedulePresenterID()))
						.and().eq("appEventID", new SelectArg(eventId));
				PresenterData presenter = (PresenterData) dao.queryForFirst(presenterQuery.prepare());
				// A schedule row whose presenter is not stored is skipped, so the list can be
				// shorter than the schedule rows.
				if (presenter == null) {
					continue;
				}
				presenters.add(presenter);
				String pdfUrl = schedule.getPdfUrl();
				// A null or empty URL adds no entry. If a presenter appears in two rows, the later
				// row's PDF replaces the earlier one under the same id.
				if (pdfUrl != null && !pdfUrl.isEmpty()) {
					pdfs.put(presenter.getId(), new SchedulePdf(schedule.getPdfToken(), pdfUrl));
				}
			}
		} catch (SQLException e) {
			// On a database error the rows gathered so far are still returned, and callers see no
			// error.
			e.printStackTrace();
		}
		return new PresenterResult(presenters, pdfs);
	}
}
