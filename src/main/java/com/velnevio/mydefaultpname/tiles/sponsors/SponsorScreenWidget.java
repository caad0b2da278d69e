package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Collection;

/**
 * One step of a sponsor screen: shown for timeInterval seconds over the bgRGBA colour, with one of
 * its image sets and an optional progress bar.
 */
public class SponsorScreenWidget implements Serializable {

	@DatabaseField(columnName = "id", id = true)
	private int id;

	@DatabaseField(foreign = true, columnName = "screen_id")
	private transient SponsorScreen screen;

	@DatabaseField(columnName = "bgRGBA")
	private String bgRGBA;

	@DatabaseField(columnName = "timeInterval")
	private float timeInterval;

	@DatabaseField(columnName = "flickEnabled")
	private boolean flickEnabled;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "progress_id")
	private SponsorScreenProgress progress;

	@ForeignCollectionField
	private Collection<SponsorScreenImageSet> imageSet;

	public int getId() {
		return id;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public float getTimeInterval() {
		return timeInterval;
	}

	public boolean isFlickEnabled() {
		return flickEnabled;
	}

	public SponsorScreenProgress getProgress() {
		return progress;
	}

	public Collection<SponsorScreenImageSet> getImageSet() {
		return imageSet;
	}
}
