package app.schedules;

import android.content.Context;

import app.time.TimeOffset;
import app.xml.BaseXmlHandler;

import com.bumptech.glide.d_2;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.meeting.MeetingData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import logging.ErrorLogger;
import org.xml.sax.Attributes;

/**
 * Parses the account's own schedule: each element under the root is a meeting whose child
 * elements fill the fields of the same name ("start"/"end" are its times, "scheduleID" its server
 * id). Start and end Unix times are worked out in the event's UTC offset. When the document ends
 * the synced meetings of the event are replaced; meetings not yet sent stay.
 */
public final class UserScheduleLoader extends BaseXmlHandler {
	public final int mode;
	public boolean inItem;
	public String currentText;
	public MeetingData currentItem;
	public String currentTag;
	public Calendar calendar;
	public TimeOffset timeOffset;
	public ArrayList<MeetingData> items = new ArrayList<>();
	private int depth;

	public UserScheduleLoader(Context context, Conference conference, int mode) {
		super(context, conference);
		this.mode = mode;
	}

	@Override
	public void startDocument() {
		super.startDocument();
		items = new ArrayList<>();
		depth = 0;
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) {
		depth++;
		currentTag = name;
		buffer.setLength(0);
		if (depth == 2) {
			inItem = true;
			currentItem = new MeetingData();
		}
	}

	@Override
	public void endElement(String uri, String name, String qName) {
		currentText = d_2.n(buffer.toString().trim());
		buffer.setLength(0);
		if (depth == 2 && inItem) {
			inItem = false;
			currentItem.setStartUnix(toUnix(currentItem.getDate(), currentItem.getStartTime()));
			currentItem.setEndUnix(toUnix(currentItem.getDate(), currentItem.getEndTime()));
			items.add(currentItem);
		} else if (depth == 3 && inItem) {
			if (name.equals("start")) {
				currentItem.setStartTime(currentText);
			} else if (name.equals("end")) {
				currentItem.setEndTime(currentText);
			} else if (name.equals("scheduleID")) {
				currentItem.setServerId(currentText);
			} else {
				BaseXmlHandler.setField(currentItem, name, currentText);
			}
		}
		depth--;
	}

	/** Epoch seconds of a M/D/YYYY date and a shown time, or null when either does not parse. */
	private String toUnix(String date, String time) {
		if (date == null || time == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy h:mm a", Locale.US);
		Calendar target = calendar != null ? calendar : Calendar.getInstance();
		int hours = timeOffset != null ? timeOffset.hours : 0;
		target.setTimeZone(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", hours)));
		format.setTimeZone(target.getTimeZone());
		try {
			target.setTime(format.parse(date + " " + time));
		} catch (ParseException e) {
			return null;
		}
		return String.valueOf(target.getTimeInMillis() / 1000);
	}

	@Override
	public void endDocument() {
		try {
			Dao<MeetingData, ?> dao = databaseHelper.daoOf(MeetingData.class);
			dao.callBatchTasks(() -> {
				for (MeetingData stored : dao.queryForEq("appEventID", conference.getEventId())) {
					if (stored.getServerId() != null && !stored.getServerId().isEmpty()) {
						dao.delete(stored);
					}
				}
				for (MeetingData meeting : items) {
					meeting.setAppEventID(conference.getEventId());
					meeting.setAppClientID(conference.getClientId());
					dao.create(meeting);
				}
				return null;
			});
		} catch (Exception e) {
			ErrorLogger.report();
			throw new IllegalStateException("Saving the user schedule failed", e);
		}
	}
}
