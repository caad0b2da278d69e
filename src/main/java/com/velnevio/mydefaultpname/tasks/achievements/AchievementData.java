package com.velnevio.mydefaultpname.tasks.achievements;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A player's result for one task (tid), as sent by the achievements feed. status "1" means the
 * task is completed.
 */
@Getter
@Setter
public class AchievementData implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "tid")
	private String tid;

	@DatabaseField(columnName = "status")
	private String status;

	@DatabaseField(columnName = "atmpts")
	private String atmpts;
}
