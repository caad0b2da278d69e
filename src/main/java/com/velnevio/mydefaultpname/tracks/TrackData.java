/*
 * ORMLite row for one schedule track, keyed by the server id and filled through its setters. Only
 * the id has a getter, so the other columns are read back through queries rather than from this
 * object.
 */
package com.velnevio.mydefaultpname.tracks;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A schedule track from the trackData feed. The server id is stored in column "t".
 */
public class TrackData implements Serializable {

	/**
	 * String primary key that ORMLite does not generate, so setId must run before the row is first
	 * stored.
	 */
	@DatabaseField(columnName = "t", id = true)
	private String id;

	/**
	 * Ties the track to its event; client id and changeToken are stored as given.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "changeToken")
	private String changeToken;

	@DatabaseField(columnName = "trackNumber")
	private String trackNumber;

	@DatabaseField(columnName = "trackName")
	private String trackName;

	@DatabaseField(columnName = "trackDescription")
	private String trackDescription;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setChangeToken(String changeToken) {
		this.changeToken = changeToken;
	}

	public void setTrackNumber(String trackNumber) {
		this.trackNumber = trackNumber;
	}

	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}

	public void setTrackDescription(String trackDescription) {
		this.trackDescription = trackDescription;
	}
}
