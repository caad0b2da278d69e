package com.velnevio.mydefaultpname;

import app.background.InfoElementHolder;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.MoreInfo;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.recycler.AdapterContext;

import java.util.ArrayList;
import java.util.List;

import listableitems.BookmarkItem;

/**
 * The event's more-info elements (its app's moreInfo sections, in order): a tap opens a link or PDF, runs an
 * element's action, or shows an HTML element's text below its title (MoreInfoClickListener).
 */
public class MoreInfoActivity extends BaseActivity {

	@Override
	public void initViews() {
		List<BookmarkItem> rows = new ArrayList<>();
		MoreInfo moreInfo = getAppInfo().getMoreInfo();
		if (moreInfo != null) {
			for (MoreInfoElement element : moreInfo.getAllElements()) {
				InfoElementHolder row = new InfoElementHolder(0, 0, getConference2());
				row.element = element;
				rows.add(row);
			}
		}
		new AdapterContext(this, getConference2(), analyticsTracker, rows).showIn(this);
	}
}
