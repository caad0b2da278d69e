package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stored sub-widget of a home tile. Nothing in the app reads its columns beyond the row id.
 */
public class Subwidget implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
}
