package com.velnevio.mydefaultpname.gdpr;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stored privacy consent record. Nothing in the app reads its columns beyond the row id.
 */
public class GdprData implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
}
