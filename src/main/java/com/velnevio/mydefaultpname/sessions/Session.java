/*
 * Wraps a SessionData row and exposes its fields under display names. Every getter reads the row
 * when called, so later changes to the row show through. getNumber and getSessionNumber return the
 * same field.
 */
package com.velnevio.mydefaultpname.sessions;

import java.io.Serializable;

/**
 * A session for display, read from its SessionData row.
 */
public class Session implements Serializable {

	public final SessionData sessionData;

	public Session(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	public String getId() {
		return sessionData.getSessionID();
	}

	public String getNumber() {
		return sessionData.getNumber();
	}

	public String getSessionNumber() {
		return sessionData.getNumber();
	}

	public String getSessionName() {
		return sessionData.getName();
	}

	public String getStartTime() {
		return sessionData.getTimeStart();
	}

	public String getEndTime() {
		return sessionData.getTimeEnd();
	}

	public String getDate() {
		return sessionData.getDate();
	}

	public String getHarvID() {
		return sessionData.getHarvPresID();
	}

	public String getAbstract() {
		return sessionData.getSessionAbstract();
	}

	public String getType() {
		return sessionData.getType();
	}

	// Same rule as posters: an "On Demand" date or no start time.
	public boolean isOnDemand() {
		// Tests the raw date text and timeStartUT, not the display getStartTime.
		String date = sessionData.getDate();
		String start = sessionData.getTimeStartUT();
		// For example, a null date with a start of "  " trims to empty and counts as on demand,
		// and so does any date containing "On Demand", whatever its start.
		return (date != null && date.contains("On Demand")) || start == null || start.trim().isEmpty();
	}
}
