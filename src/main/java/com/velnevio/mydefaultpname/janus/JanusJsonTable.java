/*
 * Flat storage form of the Janus settings. The nested sections of JanusJson are spread into single
 * columns, and the secondary menu is kept as JSON text. Members are plain getters and setters with
 * no parsing or checks, so whatever text arrives is stored as it is. A missing value is stored as
 * null, or as 0 for updateTimer. Counts, login timer and colours stay text, so turning them into
 * numbers or colours is left to the code that reads them.
 */
package com.velnevio.mydefaultpname.janus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The stored Janus settings: one row, keyed by the fixed eventList value, so each save replaces
 * the previous row. Counts, timers and colours keep the text form they had in the JSON.
 */
@DatabaseTable(tableName = "JanusJson")
public class JanusJsonTable implements Serializable {

	/**
	 * No method here sets this, so every instance carries the same key. A plain ORMLite create
	 * with this key fails once the row exists, while createOrUpdate or update replaces it.
	 */
	@DatabaseField(columnName = "eventList", id = true)
	private String eventList = "eventList";

	@DatabaseField(columnName = "eventEndpoint")
	private String eventEndpoint;

	/**
	 * Primitive long, so a missing value reads back as 0 rather than null.
	 */
	@DatabaseField(columnName = "updateTimer")
	private long updateTimer;

	@DatabaseField(columnName = "backgroundHexColor")
	private String backgroundHexColor;

	@DatabaseField(columnName = "navigationBackgroundHexColor")
	private String navigationBackgroundHexColor;

	@DatabaseField(columnName = "navigationForegroundHexColor")
	private String navigationForegroundHexColor;

	@DatabaseField(columnName = "buttonHexColor")
	private String buttonHexColor;

	@DatabaseField(columnName = "buttonTextHexColor")
	private String buttonTextHexColor;

	@DatabaseField(columnName = "buttonIconHexColor")
	private String buttonIconHexColor;

	/**
	 * The whole menu as serialized text, so one column can hold its nested structure.
	 */
	@DatabaseField(columnName = "secondaryMenuJson")
	private String secondaryMenuJson;

	@DatabaseField(columnName = "menuBgHexColor")
	private String menuBgHexColor;

	@DatabaseField(columnName = "menuFgHexColor")
	private String menuFgHexColor;

	/**
	 * The column name differs from the field name, so queries must use upComingEventsDaysAhead
	 * rather than daysLookAhead.
	 */
	@DatabaseField(columnName = "upComingEventsDaysAhead")
	private String daysLookAhead;

	/**
	 * Likewise, queries must use upComingEventsDaysBehind rather than daysLookBack.
	 */
	@DatabaseField(columnName = "upComingEventsDaysBehind")
	private String daysLookBack;

	/**
	 * Named externalLogin here, while the userAccount section calls it externalLoginEndPoint.
	 */
	@DatabaseField(columnName = "externalLogin")
	private String externalLogin;

	@DatabaseField(columnName = "externalLoginTimer")
	private String externalLoginTimer;

	public String getEventEndpoint() {
		return eventEndpoint;
	}

	public void setEventEndpoint(String eventEndpoint) {
		this.eventEndpoint = eventEndpoint;
	}

	public long getUpdateTimer() {
		return updateTimer;
	}

	public void setUpdateTimer(long updateTimer) {
		this.updateTimer = updateTimer;
	}

	public String getBackgroundHexColor() {
		return backgroundHexColor;
	}

	public void setBackgroundHexColor(String backgroundHexColor) {
		this.backgroundHexColor = backgroundHexColor;
	}

	public String getNavigationBackgroundHexColor() {
		return navigationBackgroundHexColor;
	}

	public void setNavigationBackgroundHexColor(String navigationBackgroundHexColor) {
		this.navigationBackgroundHexColor = navigationBackgroundHexColor;
	}

	public String getNavigationForegroundHexColor() {
		return navigationForegroundHexColor;
	}

	public void setNavigationForegroundHexColor(String navigationForegroundHexColor) {
		this.navigationForegroundHexColor = navigationForegroundHexColor;
	}

	public String getButtonHexColor() {
		return buttonHexColor;
	}

	public void setButtonHexColor(String buttonHexColor) {
		this.buttonHexColor = buttonHexColor;
	}

	public String getButtonTextHexColor() {
		return buttonTextHexColor;
	}

	public void setButtonTextHexColor(String buttonTextHexColor) {
		this.buttonTextHexColor = buttonTextHexColor;
	}

	public String getButtonIconHexColor() {
		return buttonIconHexColor;
	}

	public void setButtonIconHexColor(String buttonIconHexColor) {
		this.buttonIconHexColor = buttonIconHexColor;
	}

	public String getSecondaryMenuJson() {
		return secondaryMenuJson;
	}

	public void setSecondaryMenuJson(String secondaryMenuJson) {
		this.secondaryMenuJson = secondaryMenuJson;
	}

	public String getMenuBgHexColor() {
		return menuBgHexColor;
	}

	public void setMenuBgHexColor(String menuBgHexColor) {
		this.menuBgHexColor = menuBgHexColor;
	}

	public String getMenuFgHexColor() {
		return menuFgHexColor;
	}

	public void setMenuFgHexColor(String menuFgHexColor) {
		this.menuFgHexColor = menuFgHexColor;
	}

	public String getDaysLookAhead() {
		return daysLookAhead;
	}

	public void setDaysLookAhead(String daysLookAhead) {
		this.daysLookAhead = daysLookAhead;
	}

	public String getDaysLookBack() {
		return daysLookBack;
	}

	public void setDaysLookBack(String daysLookBack) {
		this.daysLookBack = daysLookBack;
	}

	public String getExternalLogin() {
		return externalLogin;
	}

	public void setExternalLogin(String externalLogin) {
		this.externalLogin = externalLogin;
	}

	public String getExternalLoginTimer() {
		return externalLoginTimer;
	}

	public void setExternalLoginTimer(String externalLoginTimer) {
		this.externalLoginTimer = externalLoginTimer;
	}
}
