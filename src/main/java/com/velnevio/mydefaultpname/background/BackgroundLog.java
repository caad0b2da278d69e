/*
 * ORMLite maps each annotated field to the named column; only the service type and the timestamp
 * have getters, so the event and client ids are written but never read through this class.
 */
package com.velnevio.mydefaultpname.background;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One background service of an event (Config, AutoSync, Posters...) and when it last downloaded.
 */
public class BackgroundLog implements Serializable {

	/**
	 * generatedId lets the database assign the id on insert, so there is no setter and a new
	 * object holds 0 until it is stored.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "serviceType")
	private String serviceType;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "lastDownloadedTimestamp")
	private long lastDownloadedTimestamp;

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public long getLastDownloadedTimestamp() {
		return lastDownloadedTimestamp;
	}

	public void setLastDownloadedTimestamp(long lastDownloadedTimestamp) {
		this.lastDownloadedTimestamp = lastDownloadedTimestamp;
	}
}
