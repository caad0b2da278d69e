package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One scavenger-hunt task. Flags are kept as "1"/"0" strings. scanned and failedTime are local
 * state, as is the linked achievement once the task is completed.
 */
@Getter
@Setter
public class TaskData implements Serializable {

	// Index of the wrong-answer text in the "@@@"-separated tasks text of the config.
	private static final int WRONG_ANSWER_TEXT = 16;

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "exid")
	private String exid;

	@DatabaseField(columnName = "level")
	private String level;

	@DatabaseField(columnName = "group")
	private String group;

	@DatabaseField(columnName = "order")
	private String order;

	@DatabaseField(columnName = "tType")
	private String tType;

	@DatabaseField(columnName = "logo")
	private String logo;

	@DatabaseField(columnName = "points")
	private String points;

	// Seconds a player must wait after a wrong answer.
	@DatabaseField(columnName = "timer")
	private String timer;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "QRScanMode")
	private String QRScanMode;

	@DatabaseField(columnName = "isNewFlag")
	private String isNewFlag;

	@DatabaseField(columnName = "instructions")
	private String instructions;

	@DatabaseField(columnName = "question")
	private String question;

	@DatabaseField(columnName = "bgColorHex")
	private String bgColorHex;

	@DatabaseField(columnName = "titleColorHex")
	private String titleColorHex;

	@DatabaseField(columnName = "questionColorHex")
	private String questionColorHex;

	@DatabaseField(columnName = "waitResponse")
	private String waitResponse;

	@DatabaseField(columnName = "taskType")
	private String taskType;

	@DatabaseField(columnName = "banner")
	private String banner;

	@DatabaseField(columnName = "answers")
	private String answers;

	@DatabaseField(columnName = "correct")
	private String correct;

	@DatabaseField(columnName = "scanned")
	private String scanned;

	// SystemClock.elapsedRealtime() in ms at the last wrong answer.
	@DatabaseField(columnName = "failedTime")
	private String failedTime;

	@DatabaseField(columnName = "hideTitle")
	private String hideTitle;

	@DatabaseField(columnName = "ansOption")
	private String ansOption;

	@DatabaseField(columnName = "achievement_id", foreign = true, foreignAutoRefresh = true)
	private AchievementData achievement;

	public boolean hideTitle() {
		return "1".equals(hideTitle);
	}

	/**
	 * The message for a player who answered wrong and must still wait: the config's wrong-answer
	 * text followed by the time left of the task's timer, e.g. "... 0:25".
	 */
	public String getWrongAnswerErrorString(ConfigInfo configInfo, Context context) {
		long waited = 0;
		long wait = 0;
		try {
			waited = (SystemClock.elapsedRealtime() - Long.parseLong(failedTime)) / 1000;
			wait = Long.parseLong(timer);
		} catch (NumberFormatException ignored) {
		}
		long remaining = Math.max(0, wait - waited);

		String text = "";
		if (configInfo != null && configInfo.getTasksText() != null) {
			String[] texts = configInfo.getTasksText().split("@@@");
			if (texts.length > WRONG_ANSWER_TEXT) {
				text = texts[WRONG_ANSWER_TEXT].trim();
			}
		}
		if (text.length() == 0) {
			text = "Incorrect answer. Try again in";
		}
		return text + " " + DateUtils.formatElapsedTime(remaining);
	}
}
