package com.velnevio.mydefaultpname.tiles.stickybanner;

import java.io.Serializable;

/**
 * Settings of a sticky banner group; with sunriseSunsetEnabled a banner shows only between its
 * sunrise and sunset.
 */
public class StickyBannerSettings implements Serializable {

	private boolean sunriseSunsetEnabled;

	public boolean isSunriseSunsetEnabled() {
		return sunriseSunsetEnabled;
	}
}
