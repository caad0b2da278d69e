/*
 * Maps one notification or message row to an ORMLite table, one annotated field per column.
 * Lombok's @Getter and @Setter on the class generate an accessor pair for every field, so the
 * class body holds only the mapping. Every column is stored as a string, including the timestamp
 * and the flags.
 */
package com.velnevio.mydefaultpname.messages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A notification (type "n") or a user message (type "m"). sentUnixTimeStamp is in seconds;
 * bookmarked and viewed are "1"/"0" strings.
 */
@Getter
@Setter
public class MessageData implements Serializable {

	/**
	 * id = true makes this string the primary key; ORMLite does not generate it, so it must be set
	 * before the row is stored.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	/**
	 * Kept as a string; any comparison or arithmetic on the time needs parsing first.
	 */
	@DatabaseField(columnName = "sentUnixTimeStamp")
	private String sentUnixTimeStamp;

	@DatabaseField(columnName = "from")
	private String from;

	@DatabaseField(columnName = "fromId")
	private String fromId;

	@DatabaseField(columnName = "type")
	private String type;

	@DatabaseField(columnName = "to")
	private String to;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "msg")
	private String msg;

	@DatabaseField(columnName = "link")
	private String link;

	@DatabaseField(columnName = "image")
	private String image;

	@DatabaseField(columnName = "guid")
	private String guid;

	/**
	 * bookmarked and viewed are strings, so a check must compare against the text values rather
	 * than test a boolean.
	 */
	@DatabaseField(columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField(columnName = "viewed")
	private String viewed;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;
}
