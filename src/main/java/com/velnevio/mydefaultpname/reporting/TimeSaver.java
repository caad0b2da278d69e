package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Time spent in the app for one event, in milliseconds; the usage report sums elapsedTime.
 */
public class TimeSaver implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "elapsedTime")
	private long elapsedTime;

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
}
