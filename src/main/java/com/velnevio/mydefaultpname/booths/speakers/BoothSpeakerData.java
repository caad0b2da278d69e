package com.velnevio.mydefaultpname.booths.speakers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A booth speaker row. Only its key, sID, is read by the code.
 */
public class BoothSpeakerData implements Serializable {

	@DatabaseField(columnName = "sID", id = true)
	private String sID;
}
