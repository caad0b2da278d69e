package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stored tile row of a home grid. Nothing in the app reads its columns beyond the row id.
 */
public class TileRow implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
}
