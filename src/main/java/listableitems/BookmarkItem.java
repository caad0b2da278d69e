package listableitems;

import android.view.View;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * One row of a listable list (listable.ListableAdapter), and the factory of a list's rows: createItem
 * builds the row of one list object. rowId holds the list's flags (hasFlag). A row shows only what
 * its class overrides: by default a row has no title, icon, star or labels.
 */
public abstract class BookmarkItem {

	public final int rowId;
	public final Conference conference;

	public BookmarkItem(int rowId, Conference conference) {
		this.rowId = rowId;
		this.conference = conference;
	}

	/** The row of one list object; a plain row makes none. */
	public BookmarkItem createItem(Object obj) {
		return null;
	}

	public final boolean hasFlag(int flag) {
		return (rowId & flag) != 0;
	}

	public String getTitle() {
		return null;
	}

	public String getPrefixAnnotation() {
		return null;
	}

	public boolean isBookmarkable() {
		return false;
	}

	public boolean isBookmarked() {
		return false;
	}

	public void toggleBookmark() {
	}

	public boolean isVisited() {
		return false;
	}

	public void toggleVisited() {
	}

	public int getIconVisibility() {
		return View.GONE;
	}

	public boolean hasIconImage() {
		return false;
	}

	public String getIconImageUrl() {
		return null;
	}

	public boolean hasTimestamp() {
		return false;
	}

	public String getTimestamp() {
		return null;
	}

	public boolean hasFilesize() {
		return false;
	}

	public String getFilesizeLabel() {
		return null;
	}

	public boolean hasSubhead() {
		return false;
	}

	public String getSubheadLabel() {
		return null;
	}

	public boolean hasPosition() {
		return false;
	}

	/** position is one-based. */
	public String getPositionLabel(int position) {
		return null;
	}

	public boolean hasSecondSubhead() {
		return false;
	}

	public String getSecondSubhead() {
		return null;
	}

	public String getDisplayName() {
		return null;
	}

	public String getLogo1Url() {
		return null;
	}

	public String getLogo2Url() {
		return null;
	}

	public String getImageUrl() {
		return null;
	}

	public int getLogoVisibility() {
		return View.GONE;
	}

	public boolean hasVisibleLogo() {
		return false;
	}

	public boolean isBrowseByImages() {
		return false;
	}
}
