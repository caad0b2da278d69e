/*
 * Lists the event's info pages from local storage and opens the right target when one is tapped.
 * loadItems queries the pages for the current client and event and wraps each in a row model with
 * a fixed icon. showItems keeps that list in pageItems and binds it, and onItemClick uses the
 * tapped position to read the page's type and info string. The screen title comes from a delimited
 * labels string in the config.
 */
package com.velnevio.mydefaultpname;

import app.data.dao.TypedDaoProvider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.database.QueryParams;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity2;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.pages.PageData;

import banner.BannerHolder;

import graphics.BitmapScaler;

import navigation.PresentationNavigator;

import permissions.Permissions;

import java.util.ArrayList;
import java.util.List;

import misc.ActivityAction;
import misc.UrlChecks;

import ui.PageListAdapter;
import ui.LeadSettingsViewModel;

public class EventInfoActivity extends BaseActivity2 {

	public static final int DEFAULT_INDEX = 0;
	public TypedDaoProvider pageLoader = null;
	/**
	 * Set by showItems and indexed by onItemClick, so its positions must match the list handed to
	 * the adapter.
	 */
	public ArrayList<LeadSettingsViewModel> pageItems = null;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
						
		getConference2();
		pageLoader = new TypedDaoProvider(this, 25);
	}
	
	@Override
	public final void initViews() {
		this.menuHelper = BitmapScaler.create(16, getConference2());
		this.menuHelper.title = "Event Info";
		this.bannerLoader = new BannerHolder(getAppInfo(), this.apiClient, this.analyticsTracker, getVelriVikHelper()).load("More Info");
	}

	@Override
	public final String getScreenTitle() {
		// Labels are joined with "@@@", and the title is entry 13, the fourteenth. Example: a
		// string with only ten entries throws out of range, which is caught, so the title is
		// empty.
		String[] labels = getConfigInfo2().getLabels().split("@@@");
		String title = "";
		try {title = labels[13].trim();} catch(Exception e) {}
		return title;
	}

	@Override
	public final List loadItems(CharSequence filter) {
		// The filter argument is ignored; all pages for the current account's client and event IDs
		// come back, each with the same icon.
		ArrayList<LeadSettingsViewModel> userList = new ArrayList<>();
		QueryParams qp = new QueryParams();
		qp.addEquals("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		qp.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		List<PageData> list = (List<PageData>) pageLoader.query(qp);
		
		for (PageData pd : list) {
	    	LeadSettingsViewModel row = new LeadSettingsViewModel();
			row.page = pd;
			row.iconRes = R.drawable.gemmoreinfo;
			userList.add(row);
	    }
		
		return userList;
	}

	@Override
	public final boolean hasSideIndex() {
		return false;
	}

	@Override
	public final boolean hasSearch() {
		return false;
	}

	@Override
	public final boolean hasSections() {
		return false;
	}

	@Override
	public final void showItems(List filteredList) {
		pageItems = (ArrayList<LeadSettingsViewModel>) filteredList;
		PageListAdapter sl = new PageListAdapter(this, filteredList);
		setAdapter(sl);
	}

	@Override
	public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// Type "0" carries HTML shown by AboutEventActivity, "2" carries a URL, and "1" opens the
		// booth search in sponsor mode; any other type does nothing.
		if(pageItems.get(position).page.getType().equals("0")) {
			Intent intent = new Intent(EventInfoActivity.this, AboutEventActivity.class);
			intent.putExtra("about_event_html", pageItems.get(position).page.getInfo());
			startActivity(intent);
		} else if(pageItems.get(position).page.getType().equals("2")) {
			String url = pageItems.get(position).page.getInfo();
            
            // URLs that need storage access are wrapped in an ActivityAction and run only through
            // the read-and-write permission request; all other URLs open directly.
            if (UrlChecks.needsPermission(url)) {
                ActivityAction rl = new ActivityAction(this, url, 14);
				this.requestPermissionsOrRun(Permissions.READ_AND_WRITE_PERMISSIONS, rl);
            }
            else {
                PresentationNavigator.openUrl(EventInfoActivity.this, url);
			}
		} else if(pageItems.get(position).page.getType().equals("1")) {
			Intent sponsors = new Intent(EventInfoActivity.this, BoothSearchActivity.class);
			sponsors.putExtra("isSponsors", true);
			startActivity(sponsors);
		}
	}
}
