package com.velnevio.mydefaultpname.home;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * An icon of a home screen widget. iconName is a file name under the grid's imageBaseUrl.
 */
public class HomeScreenIcon implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(foreign = true, columnName = "widget_id")
	private transient HomeScreenWidget widget;

	@DatabaseField(columnName = "iconName")
	private String iconName;

	public String getIconName() {
		return iconName;
	}
}
