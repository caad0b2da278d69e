package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One sticky banner. id is the server's id (used for view tracking, 0 when absent); internalId is
 * the local row id. sunrise and sunset are "M/d/yyyy hh:mm a" texts. chanceMult weights the random
 * pick and opacity is the view alpha; both are 1 unless the JSON sets them.
 */
public class StickyBanner implements Serializable {

	@DatabaseField(generatedId = true, columnName = "internalId")
	private int internalId;

	@DatabaseField(columnName = "id")
	private int id;

	@DatabaseField(foreign = true, columnName = "stickyBanners_id")
	private transient StickyBanners stickyBanners;

	@DatabaseField(columnName = "stickyBannerSunrise")
	private String sunrise;

	@DatabaseField(columnName = "stickyBannerSunset")
	private String sunset;

	@DatabaseField(columnName = "chanceMult")
	private float chanceMult = 1f;

	@DatabaseField(columnName = "opacity")
	private float opacity = 1f;

	@DatabaseField(columnName = "accessibilityLabel")
	private String accessibilityLabel;

	@DatabaseField(columnName = "landImage")
	private String landImage;

	@DatabaseField(columnName = "portImage")
	private String portImage;

	@DatabaseField(columnName = "scanUrl")
	private String scanUrl;

	public int getInternalId() {
		return internalId;
	}

	public int getId() {
		return id;
	}

	public String getSunrise() {
		return sunrise;
	}

	public String getSunset() {
		return sunset;
	}

	public float getChanceMult() {
		return chanceMult;
	}

	public float getOpacity() {
		return opacity;
	}

	public String getAccessibilityLabel() {
		return accessibilityLabel;
	}

	public String getLandImage() {
		return landImage;
	}

	public String getPortImage() {
		return portImage;
	}

	public String getScanUrl() {
		return scanUrl;
	}
}
