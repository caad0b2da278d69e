/*
 * ORMLite row for one event of the app list, holding its ids, names, location, dates, container
 * settings and flags as plain text columns. Setters store values unchanged, so any conversion,
 * such as the lower-casing of unlockCode, must happen before they are called. Most fields have
 * only a setter; eventId, event and iconText are the only ones with getters here.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One event of the Janus app list, read from the superContainer XML and keyed by its event id
 * (column appEventID). sunrise, sunset and start are epoch seconds as text; unlockCode is stored
 * lower-cased.
 */
public class JanusAppData implements Serializable {

	/**
	 * Primary key. JanusMyAppsSearchFragment looks rows up by this value with queryForId, so it
	 * must match the ids stored for opened events.
	 */
	@DatabaseField(columnName = "appEventID", id = true)
	private String eventId;

	/**
	 * Uses the same column names, appEventID and appClientID, as MeetingData's event and client
	 * ids.
	 */
	@DatabaseField(columnName = "appClientID")
	private String clientId;

	@DatabaseField(columnName = "event")
	private String event;

	@DatabaseField(columnName = "client")
	private String client;

	@DatabaseField(columnName = "city")
	private String city;

	@DatabaseField(columnName = "state")
	private String state;

	@DatabaseField(columnName = "country")
	private String country;

	@DatabaseField(columnName = "website")
	private String website;

	@DatabaseField(columnName = "dates")
	private String dates;

	/**
	 * Stored as text, so ordering by this column compares strings: "999" sorts after "1000".
	 */
	@DatabaseField(columnName = "start")
	private String start;

	@DatabaseField(columnName = "end")
	private String end;

	@DatabaseField(columnName = "album")
	private String album;

	@DatabaseField(columnName = "containers")
	private String containers;

	@DatabaseField(columnName = "containerFlag")
	private String containerFlag;

	/**
	 * sunrise and sunset are text too, so code comparing them with the clock must parse them
	 * first.
	 */
	@DatabaseField(columnName = "sunrise")
	private String sunrise;

	@DatabaseField(columnName = "sunset")
	private String sunset;

	@DatabaseField(columnName = "datesShort")
	private String datesShort;

	@DatabaseField(columnName = "iconText")
	private String iconText;

	@DatabaseField(columnName = "isSandbox")
	private String isSandbox;

	/**
	 * Stored as given, since nothing here lowers the case. A typed "AbC1" matches a stored "abc1"
	 * only after the caller lower-cases it.
	 */
	@DatabaseField(columnName = "unlockCode")
	private String unlockCode;

	@DatabaseField(columnName = "containerShortDates")
	private String containerShortDates;

	/**
	 * The column name esHide differs from the field name, and queries must use esHide.
	 */
	@DatabaseField(columnName = "esHide")
	private String eventscribeHide;

	@DatabaseField(columnName = "eventKey")
	private String eventKey;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public void setContainers(String containers) {
		this.containers = containers;
	}

	public void setContainerFlag(String containerFlag) {
		this.containerFlag = containerFlag;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public void setDatesShort(String datesShort) {
		this.datesShort = datesShort;
	}

	public String getIconText() {
		return iconText;
	}

	public void setIconText(String iconText) {
		this.iconText = iconText;
	}

	public void setIsSandbox(String isSandbox) {
		this.isSandbox = isSandbox;
	}

	public void setUnlockCode(String unlockCode) {
		this.unlockCode = unlockCode;
	}

	public void setContainerShortDates(String containerShortDates) {
		this.containerShortDates = containerShortDates;
	}

	public void setEventscribeHide(String eventscribeHide) {
		this.eventscribeHide = eventscribeHide;
	}

	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}
}
