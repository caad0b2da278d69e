package com.velnevio.mydefaultpname.maps;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A floor map record from the event info feed.
 */
public class MapData implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;
}
