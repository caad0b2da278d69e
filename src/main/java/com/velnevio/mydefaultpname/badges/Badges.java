package com.velnevio.mydefaultpname.badges;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The badges JSON stored on a poster or presentation. */
public class Badges {
	@SerializedName(value = "badges", alternate = {"Badges"})
	private List<Badge> badges;

	public List<Badge> getBadges() {
		return badges;
	}
}
