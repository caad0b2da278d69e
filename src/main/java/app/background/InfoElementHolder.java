package app.background;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import listableitems.BookmarkItem;

/** A list row that holds one element of the list (an attendee, a who's who entry, a booth or a more-info element); kind says which. */
public final class InfoElementHolder extends BookmarkItem {

	public final int kind;
	public Object element;

	public InfoElementHolder(int rowId, int kind, Conference conference) {
		super(rowId, conference);
		this.kind = kind;
	}

	public InfoElementHolder(AttendeeData attendee, Conference conference, int rowId, int kind) {
		this(rowId, kind, conference);
		this.element = attendee;
	}

	public InfoElementHolder(WhoData who, Conference conference, int rowId, int kind) {
		this(rowId, kind, conference);
		this.element = who;
	}
}
