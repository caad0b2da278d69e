package com.velnevio.mydefaultpname.attendees;

import app.attendee.AttendeeDao;
import app.attendee.AttendeeItemFactory;
import app.database.QueryParams;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.recycler.AdapterContext;

import java.util.ArrayList;
import java.util.List;

import listableitems.BookmarkItem;

/**
 * The event's downloaded attendees by last name, each row (AttendeeItemFactory kind 0) with its name, company and
 * the star that bookmarks the attendee (AdapterContext).
 */
public class AttendeeListActivity extends BaseActivity {

	@Override
	public void initViews() {
		QueryParams query = new QueryParams();
		query.addEquals("appEventID", getConference2().getEventId());
		query.orderBy = "lastName COLLATE NOCASE";
		AttendeeItemFactory rowFactory = new AttendeeItemFactory(0, 0, getConference2());
		List<BookmarkItem> rows = new ArrayList<>();
		for (Object attendee : new AttendeeDao(this).query(query)) {
			rows.add(rowFactory.createItem(attendee));
		}
		new AdapterContext(this, getConference2(), analyticsTracker, rows).showIn(this);
	}
}
