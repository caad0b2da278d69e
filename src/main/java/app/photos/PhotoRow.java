package app.photos;

import com.velnevio.mydefaultpname.photos.PhotoData;

import listableitems.BookmarkItem;

/** A list row of one photo. */
public final class PhotoRow extends BookmarkItem {

	public final PhotoData photo;

	public PhotoRow(PhotoData photo, int rowId) {
		super(rowId, null);
		this.photo = photo;
	}
}
