/*
 * Holds one session as an ORMLite row whose columns share the field names. Every value is kept as
 * a String, times and order included. sessionID is the id column, so lookups and updates go by it.
 * The setters fill a row, and the getters feed screens such as the super session browse, which
 * reads ssLabel and ssOrder.
 */
package com.velnevio.mydefaultpname.sessions;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A session from the sessionData feed, keyed by the server id in sessionID.
 */
public class SessionData implements Serializable {

	/**
	 * The id column: ORMLite finds, updates and deletes the row by this value, so two sessions
	 * with the same sessionID are one row. It is set through setId, as there is no setSessionID.
	 */
	@DatabaseField(columnName = "sessionID", id = true)
	private String sessionID;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "changeToken")
	private String changeToken;

	@DatabaseField(columnName = "number")
	private String number;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "timeStart")
	private String timeStart;

	@DatabaseField(columnName = "timeEnd")
	private String timeEnd;

	@DatabaseField(columnName = "timeStartUT")
	private String timeStartUT;

	@DatabaseField(columnName = "timeEndUT")
	private String timeEndUT;

	/**
	 * The super session browse puts this label and ": " before a row's text; a null or empty label
	 * leaves the row text as it is.
	 */
	@DatabaseField(columnName = "ssLabel")
	private String ssLabel;

	/**
	 * Stored as text, so a plain sort would put "10" before "2"; the super session browse orders
	 * by CAST(ssOrder AS INTEGER) to sort it as a number.
	 */
	@DatabaseField(columnName = "ssOrder")
	private String ssOrder;

	@DatabaseField(columnName = "date")
	private String date;

	@DatabaseField(columnName = "harvPresID")
	private String harvPresID;

	@DatabaseField(columnName = "sessionAbstract")
	private String sessionAbstract;

	@DatabaseField(columnName = "type")
	private String type;

	public String getSessionID() {
		return sessionID;
	}

	/**
	 * Writes sessionID, the id column; after a change, later saves address the row with the new
	 * id.
	 */
	public void setId(String sessionID) {
		this.sessionID = sessionID;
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

	public void setNumber(String number) {
		this.number = number;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setTimeStartUT(String timeStartUT) {
		this.timeStartUT = timeStartUT;
	}

	public void setTimeEndUT(String timeEndUT) {
		this.timeEndUT = timeEndUT;
	}

	public void setSsLabel(String ssLabel) {
		this.ssLabel = ssLabel;
	}

	public void setSsOrder(String ssOrder) {
		this.ssOrder = ssOrder;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHarvPresID(String harvPresID) {
		this.harvPresID = harvPresID;
	}

	public void setSessionAbstract(String sessionAbstract) {
		this.sessionAbstract = sessionAbstract;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public String getTimeStartUT() {
		return timeStartUT;
	}

	public String getDate() {
		return date;
	}

	public String getHarvPresID() {
		return harvPresID;
	}

	public String getSessionAbstract() {
		return sessionAbstract;
	}

	public String getSsLabel() {
		return ssLabel;
	}

	public String getSsOrder() {
		return ssOrder;
	}

	public String getType() {
		return type;
	}
}
