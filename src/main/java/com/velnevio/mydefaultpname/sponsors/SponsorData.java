package com.velnevio.mydefaultpname.sponsors;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A sponsor of a presentation (spPID): its logo image and the link opened on tap.
 */
public class SponsorData implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "spPID")
	private String spPID;

	@DatabaseField(columnName = "spLogo")
	private String spLogo;

	@DatabaseField(columnName = "spURL")
	private String spURL;

	public String getSpLogo() {
		return spLogo;
	}

	public String getSpURL() {
		return spURL;
	}
}
