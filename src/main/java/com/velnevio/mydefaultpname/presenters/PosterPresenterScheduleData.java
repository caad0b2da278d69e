package com.velnevio.mydefaultpname.presenters;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Links a poster presenter (harvSID) to a poster (harvPID) with the presenter's role and order.
 */
public class PosterPresenterScheduleData implements Serializable {

	@DatabaseField(columnName = "harvSID")
	private String harvestSID;

	@DatabaseField(columnName = "harvPID")
	private String harvestPID;

	@DatabaseField(columnName = "role")
	private String role;

	@DatabaseField(columnName = "order")
	private String order;

	public String getHarvestSID() {
		return harvestSID;
	}

	public String getHarvestPID() {
		return harvestPID;
	}

	public String getRole() {
		return role;
	}
}
