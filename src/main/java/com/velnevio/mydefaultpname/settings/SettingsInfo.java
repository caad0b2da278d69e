/*
 * Keeps the app's choices in one ORMLite row with a generated int id. The field initializers give
 * a new object its defaults until that row is first stored. Each choice is a value with its own
 * *Set flag, so "off by default" and "turned off by the user" stay apart.
 */
package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * The device's app settings. A fresh row has everything off and calendar option 0 ("no save");
 * each *Set flag records that the user has made that choice.
 */
public class SettingsInfo implements Serializable {

	/**
	 * generatedId: the database assigns the id on create, so a new object holds 0 until it is
	 * stored.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	/**
	 * The choice itself; read it together with wifiDownloadSet, since false here means the same
	 * thing whether or not the user chose it.
	 */
	@DatabaseField(columnName = "wifiOnly")
	private boolean wifiOnly = false;

	@DatabaseField(columnName = "wifiDownloadSet")
	private boolean wifiDownloadSet = false;

	@DatabaseField(columnName = "retinaSlidesWhenAvailable")
	private boolean retinaSlidesWhenAvailable = false;

	@DatabaseField(columnName = "retinaSlidesOptionSet")
	private boolean retinaSlidesOptionSet = false;

	@DatabaseField(columnName = "containerJsonTesting")
	private boolean containerJsonTesting = false;

	/**
	 * The int is stored as given, with no range check, so any code other than 0 is kept just as
	 * the setter receives it.
	 */
	@DatabaseField(columnName = "calendarFavsOption")
	private int calendarFavsOption = 0;

	@DatabaseField(columnName = "calendarOptionSet")
	private boolean calendarOptionSet = false;

	/** The rooms that the glance grid shows, "@@@"-separated; empty for all. */
	@DatabaseField(columnName = "glanceRooms")
	private String glanceRooms = "";

	/** The build codes that the glance grid shows, "@@@"-separated; empty for all. */
	@DatabaseField(columnName = "glanceBuildCodeFilter")
	private String glanceBuildCodeFilter = "";

	/**
	 * Returns the stored string as is, with its "@@@" separators; splitting it is left to the
	 * caller.
	 */
	public String getGlanceRooms() {
		return glanceRooms;
	}

	public String getGlanceBuildCodeFilter() {
		return glanceBuildCodeFilter;
	}

	public boolean isWifiOnly() {
		return wifiOnly;
	}

	public void setWifiOnly(boolean wifiOnly) {
		this.wifiOnly = wifiOnly;
	}

	public boolean isWifiDownloadSet() {
		return wifiDownloadSet;
	}

	public void setWifiDownloadSet(boolean wifiDownloadSet) {
		this.wifiDownloadSet = wifiDownloadSet;
	}

	public boolean isRetinaSlidesWhenAvailable() {
		return retinaSlidesWhenAvailable;
	}

	public void setRetinaSlidesWhenAvailable(boolean retinaSlidesWhenAvailable) {
		this.retinaSlidesWhenAvailable = retinaSlidesWhenAvailable;
	}

	public void setRetinaSlidesOptionSet(boolean retinaSlidesOptionSet) {
		this.retinaSlidesOptionSet = retinaSlidesOptionSet;
	}

	public boolean isContainerJsonTesting() {
		return containerJsonTesting;
	}

	public void setContainerJsonTesting(boolean containerJsonTesting) {
		this.containerJsonTesting = containerJsonTesting;
	}

	public int getCalendarFavsOption() {
		return calendarFavsOption;
	}

	public void setCalendarFavsOption(int calendarFavsOption) {
		this.calendarFavsOption = calendarFavsOption;
	}

	public void setCalendarOptionSet(boolean calendarOptionSet) {
		this.calendarOptionSet = calendarOptionSet;
	}
}
