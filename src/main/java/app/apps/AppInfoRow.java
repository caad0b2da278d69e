package app.apps;

import com.velnevio.mydefaultpname.apps.AppInfo;

import listableitems.BookmarkItem;

/** A list row of one content app. */
public final class AppInfoRow extends BookmarkItem {

	public AppInfo appInfo;

	public AppInfoRow(int rowId) {
		super(rowId, null);
	}
}
