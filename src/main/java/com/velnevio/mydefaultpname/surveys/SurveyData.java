package com.velnevio.mydefaultpname.surveys;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A survey from the survey feed, keyed by its server id in sID.
 */
public class SurveyData implements Serializable {

	@DatabaseField(columnName = "sID", id = true)
	private String sID;
}
