/*
 * One stored short-link row; ORMLite fills its fields, and only the link text is read back.
 */
package com.velnevio.mydefaultpname.bitly;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A shortened share link.
 */
public class BitlyData implements Serializable {

	/**
	 * generatedId lets the database assign the key on insert.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "bitlyUrl")
	private String bitlyUrl;

	public String getBitlyUrl() {
		return bitlyUrl;
	}
}
