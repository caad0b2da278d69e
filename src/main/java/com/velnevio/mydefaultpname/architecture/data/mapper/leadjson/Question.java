package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A qualifying question of the lead profile: its text, answer choices and how many may be picked. */
@Getter
@Setter
public class Question implements Serializable {

	private int id;
	private String question;
	private List<String> answers = new ArrayList<>();
	private int selectionLimit;
}
