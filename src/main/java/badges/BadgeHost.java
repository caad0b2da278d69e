package badges;

import java.util.List;

import app.attendee.AttendeeDao;
import app.database.QueryParams;

/** The universal search's attendee search: the event's attendees whose name or company contains filterText. */
public final class BadgeHost {
	public QueryParams query;
	public AttendeeDao dao;
	public String eventId;
	public String filterText;

	public List fetch() {
		query.addEquals("appEventID", eventId);
		if (com.bumptech.glide.c_2.F(filterText)) {
			query.addLike("firstName", filterText);
			query.addLike("lastName", filterText);
			query.addLike("company", filterText);
		}
		query.orderBy("lastName COLLATE NOCASE, firstName COLLATE NOCASE");
		return dao.query(query);
	}
}
