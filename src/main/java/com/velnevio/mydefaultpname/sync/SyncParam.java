/*
 * Stores one parameter as its own ORMLite row, tied to its SyncData through the syncData_id
 * column, which SyncData loads eagerly as paramCollection.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One name=value request parameter of a queued SyncData upload.
 */
public class SyncParam implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(foreign = true, columnName = "syncData_id")
	private SyncData syncData;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "value")
	private String value;

	/**
	 * ORMLite needs this no-argument constructor to build rows read from the database.
	 */
	public SyncParam() {
	}

	public SyncParam(SyncData syncData, String name, String value) {
		this.syncData = syncData;
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
