package com.velnevio.mydefaultpname.booths.hub;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * An expo schedule row from the event config. Only its key, id, is read by the code.
 */
public class ExpoScheduleData implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;
}
