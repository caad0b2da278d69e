package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Collection;

/**
 * A full-screen sponsor sequence attached to a home tile. Image file names of its widgets are
 * resolved against imageUrl.
 */
public class SponsorScreen implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "imageUrl")
	private String imageUrl;

	@ForeignCollectionField
	private Collection<SponsorScreenWidget> widgetsCollection;

	public String getImageUrl() {
		return imageUrl;
	}

	public Collection<SponsorScreenWidget> getWidgetsCollection() {
		return widgetsCollection;
	}
}
