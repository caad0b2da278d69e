package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One image choice of a sponsor screen widget, with landscape and portrait file names. chanceMult
 * weights the random pick (1 unless the JSON sets it); fitMode selects the image scale type.
 */
public class SponsorScreenImageSet implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField(foreign = true, columnName = "widget_id")
	private transient SponsorScreenWidget widget;

	@DatabaseField(columnName = "chanceMult")
	private float chanceMult = 1f;

	@DatabaseField(columnName = "landImage")
	private String landImage;

	@DatabaseField(columnName = "portImage")
	private String portImage;

	@DatabaseField(columnName = "accessibilityLabel")
	private String accessibilityLabel;

	@DatabaseField(columnName = "fitMode")
	private int fitMode;

	public int getId() {
		return id;
	}

	public float getChanceMult() {
		return chanceMult;
	}

	public String getLandImage() {
		return landImage;
	}

	public String getPortImage() {
		return portImage;
	}

	public String getAccessibilityLabel() {
		return accessibilityLabel;
	}

	public int getFitMode() {
		return fitMode;
	}
}
