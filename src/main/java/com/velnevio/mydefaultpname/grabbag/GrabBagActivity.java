/*
 * Shows one grab-bag tile wall, chosen by the widget id in the starting Intent. onCreate reads
 * that id and calls loadGrabBag. loadGrabBag looks up the stored grid that matches the current
 * event and the id. It then builds the wall into the bound table, or navigates away and finishes
 * when no grid is stored. The scroll offset survives recreation through the saved Bundle. A
 * GrabBagEvent for the same widget id clears and rebuilds the wall through GrabBagDeferredAction.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import app.database.DataLoader;
import app.database.QueryParams;

import butterknife.BindView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;

import app.misc.shared.PosterImageLoader;
import shared.TileWallConfig;
import app.misc.shared.WorkTracker;

import common.MyPostsFeedLoader;

import banner.BannerHolder;

import graphics.BitmapScaler;

import navigation.PresentationNavigator;

import org.greenrobot.eventbus.Subscribe;

import tiledwall.TiledWallBuilder;

import widgetevents.GrabBagEvent;

public class GrabBagActivity extends BaseActivity {
	
	@BindView(R.id.tiled_wall) TableLayout tiledWall;
	@BindView(R.id.full_view) View fullView;
	@BindView(R.id.tiled_wall_scroller) ScrollView scrollView;	
	/**
	 * Replaced on every successful loadGrabBag call, so after a reload it refers to the builder
	 * for the latest grid.
	 */
	public TiledWallBuilder tiledWallBuilder = null;
	/**
	 * Read from the "grabBagWidgetIdExtra" extra; incoming GrabBagEvent ids are compared against
	 * it to decide whether to reload.
	 */
	public String widgetId = null;

	public WorkTracker accessLevelHolder = null;

	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Fetched before the wall is built, because loadGrabBag passes it to both TiledWallBuilder
		// and the feed loader.
		accessLevelHolder = getVelriVikHelper();
		
		setContentViewAndBind(R.layout.grabbag);
		// Clears the window background so only the layout's own background is drawn.
		getWindow().setBackgroundDrawable(null);
		widgetId = getIntent().getStringExtra("grabBagWidgetIdExtra");
		loadGrabBag(widgetId);
	}	
	
	@Override
	public final void initViews(){
		menuHelper = BitmapScaler.create(16, getConference2());
		
		bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, accessLevelHolder).load("Home");
	}
	
	public final void loadGrabBag(String widgetId) {
		DataLoader gDao = new HomeScreenGridDao(getApplicationContext());

		QueryParams gqp = new QueryParams();
		gqp.addEquals("appEventID", getConference2().getEventId());
		gqp.addEquals("gridType", "GrabBag");
		gqp.addEquals("grabBagWidgetId", widgetId);
		
		HomeScreenGrid currentGrid = (HomeScreenGrid) gDao.findFirst(gqp);
		
		// No stored grid for this event, grid type and widget id: go to navigation target 23 for
		// the event, show the downloading message and close the screen instead of leaving an empty
		// wall.
		if(currentGrid == null){
			PresentationNavigator.navigate(23, getConference2().getEventId());
			com.bumptech.glide.d_2.K(this, getString(R.string.event_info_downloading));
			finish();
		}else{
			tiledWallBuilder = new TiledWallBuilder(this, currentGrid, scrollView, accessLevelHolder);
			tiledWallBuilder.setContainer(fullView);
			// The access level is read from the current account details each time the wall is
			// built, so a reload picks up any change.
			tiledWallBuilder.build(tiledWall, getConference2(), new TileWallConfig(21, EventScribeApplication.getAccountDetails().getAccountAccessLevel(), new MyPostsFeedLoader(this, new PosterImageLoader(getConference2()), EventScribeApplication.getAccountDetails(), accessLevelHolder, getConfigInfo2(), 11)));
		}
	}
	
	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Holds {scrollX, scrollY} as written by onSaveInstanceState; it is null when no array was
		// saved, and the view then keeps its default position.
		int[] position = savedInstanceState.getIntArray("scrollState");
		if (position != null) {
			// Posted to the scroll view's queue so the saved offset is applied after pending
			// layout work.
			scrollView.post(new GrabBagDeferredAction(this, position, 0));
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("scrollState", scrollView.getScrollY());
		// Written under the same key as the line above, so the Bundle keeps only this two-element
		// array, which onRestoreInstanceState reads back.
		outState.putIntArray("scrollState", new int[] { scrollView.getScrollX(),
				scrollView.getScrollY() });
	}
	
	@Subscribe(priority = 1) public void onEvent(GrabBagEvent e) {
		// The handler may run on the thread that posted the event, so the reload is moved to the
		// main thread before it touches views.
		runOnUiThread(new GrabBagDeferredAction(this, e, 1));
	}	
}
