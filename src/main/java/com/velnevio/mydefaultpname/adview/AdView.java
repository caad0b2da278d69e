package com.velnevio.mydefaultpname.adview;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stored ad tile. Nothing in the app reads its columns beyond the row id.
 */
public class AdView implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
}
