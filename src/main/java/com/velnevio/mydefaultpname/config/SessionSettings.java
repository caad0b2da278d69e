package com.velnevio.mydefaultpname.config;

import java.io.Serializable;

/** The session part of the event JSON: what a session profile shows. */
public class SessionSettings implements Serializable {
	private boolean showMbuildCodeOnSessionProfile;
	private String sessionTypeForegroundColor = "#000000";
	private String sessionTypeBackgroundColor;
	private int sessionAbstractScreenDisplayMode;
	private boolean showSessionLocation = true;
	private boolean showSessionTrack = true;
	private boolean showSessionType = true;

	public boolean getShowMbuildCodeOnSessionProfile() {
		return showMbuildCodeOnSessionProfile;
	}

	public String getSessionTypeForegroundColor() {
		return sessionTypeForegroundColor;
	}

	public String getSessionTypeBackgroundColor() {
		return sessionTypeBackgroundColor;
	}

	public int getSessionAbstractScreenDisplayMode() {
		return sessionAbstractScreenDisplayMode;
	}

	public boolean getShowSessionLocation() {
		return showSessionLocation;
	}

	public boolean getShowSessionTrack() {
		return showSessionTrack;
	}

	public boolean getShowSessionType() {
		return showSessionType;
	}
}
