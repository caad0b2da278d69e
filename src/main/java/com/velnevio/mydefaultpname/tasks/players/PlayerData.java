/*
 * One ORMLite row per player, keyed by id, with every value kept as text, points included. The
 * leaderboard sorts on points by casting it to an integer, and Lombok supplies the getters and
 * setters.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One leaderboard entry of the scavenger hunt.
 */
@Getter
@Setter
public class PlayerData implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "points")
	private String points;

	@DatabaseField(columnName = "achievements")
	private String achievements;

	@DatabaseField(columnName = "photo")
	private String photo;

	@DatabaseField(columnName = "uts")
	private String uts;

	@DatabaseField(columnName = "fn")
	private String fn;

	@DatabaseField(columnName = "ln")
	private String ln;

	@DatabaseField(columnName = "pronouns")
	private String pronouns;
}
