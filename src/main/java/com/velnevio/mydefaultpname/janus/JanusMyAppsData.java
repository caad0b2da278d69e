package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * An event the user has opened from the Janus list, keyed by its event id. lastUpdatedTime holds
 * epoch milliseconds as text.
 */
public class JanusMyAppsData implements Serializable {

	@DatabaseField(columnName = "janusEventId", id = true)
	public String janusEventId;

	@DatabaseField(columnName = "lastUpdatedTime")
	public String lastUpdatedTime;
}
