package com.velnevio.mydefaultpname.pages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One "Event Info" page from the config feed, scoped by appClientID and appEventID. type "0" holds
 * HTML in info, "2" a URL in info, and "1" opens the sponsor list.
 */
public class PageData implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "type")
	private String type;

	@DatabaseField(columnName = "info")
	private String info;

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}
}
