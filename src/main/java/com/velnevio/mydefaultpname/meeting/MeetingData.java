package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.text.TextUtils;

import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Arrays;

import navigation.PresentationNavigator;

import lombok.Getter;
import lombok.Setter;

/**
 * A meeting the user added to their schedule. date is M/D/YYYY, the times are as shown in the
 * pickers, and startUnix/endUnix are epoch seconds. serverId is assigned by the server on sync.
 */
@Getter
@Setter
public class MeetingData implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "guid")
	private String guid;

	@DatabaseField(columnName = "serverId")
	private String serverId;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "notes")
	private String notes;

	@DatabaseField(columnName = "location")
	private String location;

	@DatabaseField(columnName = "date")
	private String date;

	@DatabaseField(columnName = "startTime")
	private String startTime;

	@DatabaseField(columnName = "endTime")
	private String endTime;

	@DatabaseField(columnName = "startUnix")
	private String startUnix;

	@DatabaseField(columnName = "endUnix")
	private String endUnix;

	/**
	 * Queues this meeting for upload as an unsynced "MeetingData" SyncData row keyed by the meeting
	 * id, with the post data "@@@"-separated: title, notes, date, start, end, location, client id,
	 * event id, account id, server id, "1" ("0" when deleted) and guid, and sends it at once. Callers
	 * pass sync stores of different kinds, so the row is written through the database.
	 */
	public void createSyncable(Context context, Object syncStore, Conference conference, boolean deleted) {
		String accountId = conference.getAccount() != null ? conference.getAccount().getAccountID() : "";
		String[] fields = {title, notes, date, startTime, endTime, location, conference.getClientId(),
				conference.getEventId(), accountId, serverId, deleted ? "0" : "1", guid};
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] == null) {
				fields[i] = "";
			}
		}

		SyncData syncData = new SyncData();
		syncData.setDataId(String.valueOf(id));
		syncData.setDataType("MeetingData");
		syncData.setPostData(TextUtils.join("@@@", Arrays.asList(fields)));
		syncData.setAppClientID(conference.getClientId());
		syncData.setAppEventID(conference.getEventId());
		syncData.setSynced("0");
		Dao<SyncData, ?> dao = EventDatabaseHelper.getInstance(context).daoOf(SyncData.class);
		try {
			dao.create(syncData);
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}
		PresentationNavigator.sync(context, syncData, syncStore, null);
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
