package com.velnevio.mydefaultpname.surveys.questions.responses;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A stored answer to a survey question.
 */
public class QuestionResponseData implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
}
