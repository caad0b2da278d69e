package com.velnevio.mydefaultpname.account;

import java.io.Serializable;
import java.util.List;

/** One custom profile question from the event's account JSON, read by Gson. */
public class AccountQuestion implements Serializable {
	// 0/1 short answer, 2 long answer, 3 multiple choice, 4 checkboxes
	public int questionType;
	// The account field that holds the answer: custom1 to custom10
	public String questionField;
	public String questionText;
	public List<String> questionAnswers;
	public boolean isFieldRequired;
}
