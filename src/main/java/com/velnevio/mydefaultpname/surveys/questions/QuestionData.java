package com.velnevio.mydefaultpname.surveys.questions;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A survey question, keyed by its server id in qID.
 */
public class QuestionData implements Serializable {

	@DatabaseField(columnName = "qID", id = true)
	private String qID;
}
