package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Collection;

/**
 * A home grid's sticky banner group. bannerCollection is a list when read from JSON and a foreign
 * collection when read from the database.
 */
public class StickyBanners implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@ForeignCollectionField
	private Collection<StickyBanner> bannerCollection;

	@DatabaseField(columnName = "settings", dataType = DataType.SERIALIZABLE)
	private StickyBannerSettings settings;

	public Collection<StickyBanner> getBannerCollection() {
		return bannerCollection;
	}

	public StickyBannerSettings getSettings() {
		return settings;
	}
}
