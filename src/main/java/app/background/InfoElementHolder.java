package app.background;

import com.bumptech.glide.c_2;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.InfoElementTypes;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.sql.SQLException;

import app.database.EventDatabaseHelper;
import listableitems.BookmarkItem;

/**
 * A list row that holds one element of the list (an attendee, a who's who entry, a booth or a more-info element);
 * kind says which. An attendee row shows the name and company, with its bookmark stored on the attendee as "1"/"0";
 * a more-info row shows its title, and its text while expanded.
 */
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

	@Override
	public String getTitle() {
		if (element instanceof AttendeeData) {
			AttendeeData attendee = (AttendeeData) element;
			return attendee.getFirstName() + " " + attendee.getLastName();
		}
		return element instanceof MoreInfoElement ? ((MoreInfoElement) element).getTitle() : null;
	}

	@Override
	public boolean hasSubhead() {
		if (element instanceof MoreInfoElement) {
			MoreInfoElement info = (MoreInfoElement) element;
			return info.isExpanded() && info.getInfoElementType() == InfoElementTypes.HTML;
		}
		return element instanceof AttendeeData && c_2.F(((AttendeeData) element).getCompany());
	}

	@Override
	public String getSubheadLabel() {
		if (element instanceof MoreInfoElement) {
			return ((MoreInfoElement) element).getText();
		}
		return element instanceof AttendeeData ? ((AttendeeData) element).getCompany() : null;
	}

	@Override
	public boolean isBookmarkable() {
		return element instanceof AttendeeData;
	}

	@Override
	public boolean isBookmarked() {
		return element instanceof AttendeeData && c_2.E(((AttendeeData) element).getBookmarked());
	}

	@Override
	public void toggleBookmark() {
		AttendeeData attendee = (AttendeeData) element;
		attendee.setBookmarked(isBookmarked() ? "0" : "1");
		Dao dao = EventDatabaseHelper.getInstance(EventScribeApplication.instance).daoOf(AttendeeData.class);
		try {
			dao.update(attendee);
		} catch (SQLException ignored) {
		}
	}
}
