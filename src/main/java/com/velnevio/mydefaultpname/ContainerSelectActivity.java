/*
 * Lists containers for the user to pick from. onCreate loads the first ContainerInfo row before
 * handing off to the base screen. loadItems splits that row's packed containers string into
 * parallel name and title lists and returns the titles. showItems binds the titles to a simple row
 * layout, and tapping any row opens ContainerLoadActivity.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.QueryParams;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenuOption;
import com.velnevio.mydefaultpname.base.BaseActivity2;
import com.velnevio.mydefaultpname.container.ContainerInfo;

import banner.BannerHolder;

import navigation.PresentationNavigator;

import java.util.ArrayList;
import java.util.List;

public class ContainerSelectActivity extends BaseActivity2 {

	/**
	 * Loaded in onCreate before super.onCreate, so it is already set before any base-class setup
	 * runs.
	 */
	public ContainerInfo containerInfo = null;
    /**
     * Kept in the same index order as containerTitles; both lists are rebuilt together on every
     * loadItems call.
     */
    public final ArrayList<String> containerNames = new ArrayList<String>();
    public final ArrayList<String> containerTitles = new ArrayList<String>();
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		DataLoader containerLoader = new TypedDaoProvider(this, 7);
		containerInfo = (ContainerInfo)containerLoader.findFirst(new QueryParams());
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		this.menuHelper = new LeadListMenuOption(4, getConference2());
		this.bannerLoader = new BannerHolder(EventScribeApplication.getContainerInfo(), this.analyticsTracker).load("Event");
	}

	public void gotoSettings(View view) {
		PresentationNavigator.openSettings(ContainerSelectActivity.this, 1);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.container_select;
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
	public final List loadItems(CharSequence entry) {
		String t = containerInfo.getContainers();
		// Clearing both lists first keeps repeated loads from appending duplicate entries.
		containerNames.clear();
		containerTitles.clear();
		// Entries are separated by ';', each entry is "name,title"
		String[] holder = t.split(";");
		
		for(String ents : holder) {
			// Example: "a,Alpha;b,Beta" gives names [a, b] and titles [Alpha, Beta]; any text
			// after a second comma in an entry is dropped.
			String[] h2 = ents.split(",");
			containerNames.add(h2[0]);
			containerTitles.add(h2[1]);
		}
		
		// The entry argument is not applied as a filter; every title is returned.
		return containerTitles;
	}
	
	
	@Override
	public final void showItems(List filteredList) {
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.container_select_row, R.id.list_content, filteredList);
		this.setAdapter(aa);
	}

	@Override
	public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Intent loader = new Intent(ContainerSelectActivity.this, ContainerLoadActivity.class);
		startActivity(loader);
	}

}
