package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Progress bar settings of a sponsor screen widget: side margins, a height scale factor and the
 * bar's foreground and background RGBA colours.
 */
public class SponsorScreenProgress implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "enabled")
	private boolean enabled;

	@DatabaseField(columnName = "shortEdgeMargin")
	private int shortEdgeMargin;

	@DatabaseField(columnName = "barHeight")
	private float barHeight;

	@DatabaseField(columnName = "fgRGBA")
	private String fgRGBA;

	@DatabaseField(columnName = "bgRGBA")
	private String bgRGBA;

	public boolean isEnabled() {
		return enabled;
	}

	public int getShortEdgeMargin() {
		return shortEdgeMargin;
	}

	public float getBarHeight() {
		return barHeight;
	}

	public String getFgRGBA() {
		return fgRGBA;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}
}
