package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One language's labels from the Janus JSON. Rows are keyed by languageCode ("english",
 * "french"), which is set before saving.
 */
public class JanusLabel implements Serializable {

	@DatabaseField(columnName = "languageCode", id = true)
	private String languageCode;

	@DatabaseField(columnName = "containerName")
	private String containerName;

	@DatabaseField(columnName = "latestEvents")
	private String latestEvents;

	@DatabaseField(columnName = "upcomingEvents")
	private String upcomingEvents;

	@DatabaseField(columnName = "latestMenuLabel")
	private String latestEventsMenuLabel;

	@DatabaseField(columnName = "upcomingMenuLabel")
	private String upcomingEventsMenuLabel;

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getLatestEventsMenuLabel() {
		return latestEventsMenuLabel;
	}
}
