package com.velnevio.mydefaultpname.appusers;

import java.io.Serializable;

/** One custom field of the app-user profile in the event JSON: its column key (custom1 to custom10) and label. */
public class AppUserProfile implements Serializable {
	private String key;
	private String label;

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}
}
