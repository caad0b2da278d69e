/*
 * ORMLite row of one to-do item keyed by a string guid, with Lombok generating a getter and setter
 * for every column. Date, time, importance and status are all kept as plain strings, and isClosed
 * reads the status as open or closed.
 */
package com.velnevio.mydefaultpname.todos;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A meeting planner to-do item. The link ids tie it to the person or item it is about.
 */
@Getter
@Setter
public class TodoData implements Serializable {

	private static final String CLOSED_STATUS = "Closed";

	/**
	 * Primary key that ORMLite does not generate, so a value must be set before the row is first
	 * stored.
	 */
	@DatabaseField(columnName = "guid", id = true)
	private String guid;

	@DatabaseField(columnName = "serverId")
	private String serverId;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "notes")
	private String notes;

	@DatabaseField(columnName = "completionNotes")
	private String completionNotes;

	@DatabaseField(columnName = "importance")
	private String importance;

	@DatabaseField(columnName = "date")
	private String date;

	@DatabaseField(columnName = "time")
	private String time;

	@DatabaseField(columnName = "imageUrl")
	private String imageUrl;

	@DatabaseField(columnName = "ownerTeamMemberId")
	private String ownerTeamMemberId;

	@DatabaseField(columnName = "originatorAccountId")
	private String originatorAccountId;

	@DatabaseField(columnName = "presentationId")
	private String presentationId;

	@DatabaseField(columnName = "appUserId")
	private String appUserId;

	@DatabaseField(columnName = "attendeeId")
	private String attendeeId;

	@DatabaseField(columnName = "speakerId")
	private String speakerId;

	@DatabaseField(columnName = "presenterId")
	private String presenterId;

	@DatabaseField(columnName = "posterId")
	private String posterId;

	@DatabaseField(columnName = "exhibitorId")
	private String exhibitorId;

	@DatabaseField(columnName = "teamMemberId")
	private String teamMemberId;

	@DatabaseField(columnName = "boothId")
	private String boothId;

	@DatabaseField(columnName = "status")
	private String status;

	public boolean isClosed() {
		// Ignores case and surrounding spaces, so " closed " and "CLOSED" both count as closed. A
		// null status or any other text, such as "Open", means open.
		return status != null && CLOSED_STATUS.equalsIgnoreCase(status.trim());
	}
}
