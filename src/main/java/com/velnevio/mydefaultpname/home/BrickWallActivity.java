/*
 * Hosts the event's home tile wall. onCreate may start the intro audio once per client and event,
 * binds the layout and starts a BrickWallLoader that holds the activity weakly. The static
 * loadGrid and showGrid read the stored Brickwall grid and build the tiles plus an optional sticky
 * banner. On resume, the secondary menu is rebuilt from currentGrid; when getHasVelriVik is true,
 * a tertiary menu is also built from its own JSON, and then a sync runs. Saved scroll offsets,
 * banner refresh events and feed sync events feed back into the same views.
 */
package com.velnevio.mydefaultpname.home;

import app.database.DataLoader;
import app.database.QueryParams;

import actions.ActionDispatcher;
import app.ui.menu.SecondaryMenuHelper;
import app.misc.shared.PosterImageLoader;
import shared.TileWallConfig;
import app.misc.shared.WorkTracker;

import prefs.Analytics;
import common.MyPostsFeedLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.BindView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerSettings;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import banner.BannerHolder;
import bannerstyle.BannerOptions;

import compat.ServiceStarter;
import viewmodel.ViewModelFactory;
import events.AdViewDetected;
import events.FeedSyncEvent;

import sizing.SideIndexSizer;

import menubuilder.SecondaryMenuBuilder;

import imageloading.ImageDisplayer;
import graphics.BitmapScaler;

import sync.SyncHelper;

import navigation.PresentationNavigator;

import ph.d_2;
import org.greenrobot.eventbus.Subscribe;

import app.imageoptions.DisplayOptions;

import screen.ScreenUtils;

import targets.ViewAwareTarget;
import listeners.BannerClickListener;

import tiledwall.TiledWallBuilder;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class BrickWallActivity extends BaseActivity {
	@BindView(R.id.brickwall) TableLayout brickwall;
	@BindView(R.id.full_view) View fullView;
	@BindView(R.id.tertiary_menu) RelativeLayout tertiaryMenuLayout;
	@BindView(R.id.tertiary_menu_background_iv) ImageView tertiaryMenuBackground;
	@BindView(R.id.tertiary_menu_icons) LinearLayout tertiaryMenuIconLayout;
	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
	@BindView(R.id.brickwall_scroller) ScrollView scrollView;
	@BindView(R.id.loading) View loading;

	/**
	 * Target for the sticky banner that showGrid picks, if it picks one.
	 */
	@BindView(R.id.sticky_banner_iv) ImageView stickyBanner;

	public ViewModelFactory adapter;

	/**
	 * Replaced each time showGrid builds a non-null grid.
	 */
	public TiledWallBuilder tileWallBuilder = null;
	/**
	 * Set only by setupSecondaryMenu when the grid's secondary menu is shown; onResume and the
	 * FeedSyncEvent handler skip their work while it is null.
	 */
	public HomeScreenGrid currentGrid;
	/**
	 * Filled in onCreate from getVelriVikHelper and handed to the tile builder, the banner holders
	 * and sticky banner view tracking.
	 */
	public WorkTracker accessLevelHolder = null;

	/**
	 * Returns what findFirst gives for the current conference's event id and grid type
	 * "Brickwall"; showGrid treats a null result as no grid.
	 */
	public static HomeScreenGrid loadGrid(BrickWallActivity activity) {
		DataLoader gDao = new HomeScreenGridDao(activity.getApplicationContext());
		QueryParams gqp = new QueryParams();
		gqp.addEquals("appEventID", activity.getConference2().getEventId());
		gqp.addEquals("gridType", "Brickwall");
		return (HomeScreenGrid) gDao.findFirst(gqp);
	}

	@SuppressWarnings("unchecked")
	public static void showGrid(BrickWallActivity activity, HomeScreenGrid grid) {
		if (grid == null) {
			PresentationNavigator.navigate(23, activity.getConference2().getEventId());
		} else {
			List emptyTiles = new ArrayList<>();
			List roleTiles = EventScribeApplication.getAccountDetails() != null ? EventScribeApplication.getAccountDetails().getRoleTiles() : emptyTiles;
			activity.tileWallBuilder = new TiledWallBuilder(activity, grid, roleTiles, activity.scrollView, activity.accessLevelHolder);
			// Here the scroll view itself is given as the container, whereas the grab-bag screen
			// passes its full view.
			activity.tileWallBuilder.setContainer(activity.scrollView);
			activity.tileWallBuilder.build(activity.brickwall, activity.getConference2(), new TileWallConfig(21, EventScribeApplication.getAccountDetails().getAccountAccessLevel(), new MyPostsFeedLoader(activity, new PosterImageLoader(activity.getConference2()), EventScribeApplication.getAccountDetails(), activity.accessLevelHolder, activity.getConfigInfo2(), 11)));

			if (grid.getStickyBanners() != null) {
				StickyBanners stickyBanners = grid.getStickyBanners();
				ImageDisplayer imageDisplayer = activity.analyticsTracker;
				String imageBaseUrl = grid.getImageBaseUrl();
				AccountDetails details = EventScribeApplication.getAccountDetails();
				WorkTracker tracker = activity.accessLevelHolder;
				StickyBannerSettings settings = stickyBanners.getSettings();
				// bannerRequest collects the activity, image displayer, account, tracker, base
				// URL, settings and display options; the fields are read back below and the click
				// listener receives the whole object.
				com.nostra13.universalimageloader.core.i_2 bannerRequest = new com.nostra13.universalimageloader.core.i_2(0);
				com.nostra13.universalimageloader.core.c_2 optionsBuilder = new com.nostra13.universalimageloader.core.c_2();
				optionsBuilder.j = ImageScaleType.EXACTLY;
				optionsBuilder.h = true;
				optionsBuilder.i = true;
				DisplayOptions displayOptions = new DisplayOptions();
				displayOptions.options = optionsBuilder.a();
				bannerRequest.m = displayOptions;
				bannerRequest.c = activity;
				bannerRequest.j = imageDisplayer;
				bannerRequest.e = details;
				bannerRequest.f = tracker;
				// A trailing slash is added when missing, so a base of "img" becomes "img/" and
				// the image name can be appended directly.
				bannerRequest.b = !imageBaseUrl.endsWith("/") ? imageBaseUrl.concat("/") : imageBaseUrl;
				bannerRequest.h = settings;
				ImageView bannerView = activity.stickyBanner;
				TableLayout brickwall = activity.brickwall;
				Collection bannerCollection = stickyBanners.getBannerCollection();
				StickyBanner banner = null;
				// With no banners in the collection, banner stays null and nothing is displayed.
				if (bannerCollection != null && bannerCollection.size() != 0) {
					// Sunrise and sunset text must match this pattern, a month/day/year date
					// followed by a 12-hour time and AM or PM; the US locale fixes the AM/PM names
					// whatever the device language.
					DateFormat format = new SimpleDateFormat("M/d/yyyy hh:mm a", Locale.US);
					ArrayList<StickyBanner> activeBanners = new ArrayList<>();
					for (StickyBanner candidate : (Collection<StickyBanner>) bannerCollection) {
						// A banner lacking either time, or any banner while the sunrise/sunset
						// setting is off, skips the window check and is always kept.
						if (candidate.getSunrise() != null && candidate.getSunset() != null) {
							StickyBannerSettings bannerSettings = (StickyBannerSettings) bannerRequest.h;
							if (bannerSettings.isSunriseSunsetEnabled()) {
								// only banners inside their sunrise/sunset window are shown
								try {
									Date now = new Date();
									Date sunrise = format.parse(candidate.getSunrise());
									Date sunset = format.parse(candidate.getSunset());
									// Both ends are exclusive: a banner is left out at the exact
									// instant of its sunrise or sunset.
									if (sunrise.before(now) && sunset.after(now) && bannerSettings.isSunriseSunsetEnabled()) {
										activeBanners.add(candidate);
									}
									continue;
								} catch (ParseException e) {
									e.printStackTrace();
									continue;
								}
							}
						}
						activeBanners.add(candidate);
					}
					// A single active banner is taken directly, without weighting and even if it
					// was shown last time; the loop leaves that only element in banner.
					if (activeBanners.size() == 1) {
						Iterator<StickyBanner> iterator = activeBanners.iterator();
						while (iterator.hasNext()) {
							banner = iterator.next();
						}
					} else {
						// weighted random pick that skips the banner shown last time
						float chanceSum = 0.0F;
						float totalChance = 0.0F;
						for (StickyBanner candidate : activeBanners) {
							// The static field n holds the internal id of the banner last picked
							// by this weighting, as stored below; that banner is left out of both
							// the total and the walk.
							if (candidate.getInternalId() != com.nostra13.universalimageloader.core.i_2.n) {
								totalChance += candidate.getChanceMult();
							}
						}
						// roll is uniform in [0, totalChance). Example: banner A with weight 1 and
						// banner B with weight 3, neither shown last, give a total of 4. A roll of
						// 2.2 passes A at a running sum of 1 and selects B at 4.
						float roll = (totalChance - 0.0F) * new Random().nextFloat() + 0.0F;
						for (StickyBanner candidate : activeBanners) {
							if (candidate.getInternalId() != com.nostra13.universalimageloader.core.i_2.n) {
								chanceSum = candidate.getChanceMult() + chanceSum;
								// The banner == null check keeps the first candidate whose running
								// sum exceeds the roll.
								if (roll < chanceSum && banner == null) {
									banner = candidate;
								}
							}
						}
						// When the total is 0, no banner is picked and none is displayed this
						// time. This happens when every active banner was the last one shown or
						// none are active.
						if (banner != null) {
							// Kept across calls, so the next weighted pick avoids repeating this
							// banner.
							com.nostra13.universalimageloader.core.i_2.n = banner.getInternalId();
						}
					}
				}
				if (banner != null) {
					// Orientation decides between the landscape and the portrait image name.
					String image = ScreenUtils.isLandscape((Context) bannerRequest.c) ? banner.getLandImage() : banner.getPortImage();
					// Only banners with a positive id are reported as viewed, with the id passed
					// as text.
					if (banner.getId() > 0) {
						WorkTracker viewTracker = (WorkTracker) bannerRequest.f;
						viewTracker.trackEvent("" + banner.getId(), "ItemViewed");
					}
					bannerView.setAlpha(banner.getOpacity());
					bannerView.setContentDescription(banner.getAccessibilityLabel());
					ViewAwareTarget target = new ViewAwareTarget(brickwall);
					bannerView.setOnClickListener(new BannerClickListener(bannerRequest, banner, bannerView));
					// The full URL is the slash-terminated base followed by the chosen image name.
					String imageUrl = (String) bannerRequest.b + image;
					DisplayOptions options = (DisplayOptions) bannerRequest.m;
					((ImageDisplayer) bannerRequest.j).display(bannerView, imageUrl, options, target);
				}
			}
		}
	}

	
	@Override
	public final void onBackPressed() {
		// finishAffinity closes this task's activities. The container screen is then launched with
		// the stored container type, which defaults to 2.
		finishAffinity();

		int cType = Analytics.getPreferences().getInt("loadedContainerType", 2);

		new ContainerEvent(cType, "20825").launch(this, true);
	}

	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		com.bumptech.glide.c_2.v(this);
		super.onCreate(savedInstanceState);
		
		accessLevelHolder = getVelriVikHelper();
		EventScribeApplication.getAccountDetails().getAccountID();
		// The intro audio starts at most once per client and event. The key is the client id,
		// "audioPlayed" and the event id run together, so client 12 and event 34 give
		// "12audioPlayed34". The audio starts only while that key reads "-1", and "audioPlayed" is
		// written right after.
		if(com.bumptech.glide.c_2.F(getConfigInfo2().getAudioIntro())){
			if("-1".equals(Analytics.getString(getConference2().getClientId() + "audioPlayed" + getConference2().getEventId()))){
					Intent i = new Intent(getApplicationContext(), IntroAudioService.class);
					i.putExtra("playMe", "playMe");
					ServiceStarter.startForegroundService(this, i);
					Analytics.putString(getConference2().getClientId() + "audioPlayed" + getConference2().getEventId(), "audioPlayed");
			}
		}
		
		setContentViewAndBind(R.layout.brickwall);

		// The loader reaches the activity only through a WeakReference, so it does not keep a
		// closed activity reachable.
		BrickWallLoader loader = new BrickWallLoader();
		loader.activityRef = new WeakReference<BrickWallActivity>(this);
		loader.execute();
	}

	/**
	 * The activity itself serves as both the view model store owner and, below, the lifecycle
	 * owner.
	 */
	@Override
	public final androidx.lifecycle.ViewModelStoreOwner getViewModelStoreOwner() {
		return this;
	}

	@Override
	public final ViewModelFactory getToolbarHelper() {
		return adapter;
	}

	@Override
	public final androidx.lifecycle.LifecycleOwner getFragmentFactory() {
		return this;
	}

	@Override
	public final void onRefreshStart() {
		// Hides the loading view, while onSetupComplete shows it; both do nothing once the
		// activity is finishing or destroyed.
		if(!isDestroyed() && !isFinishing()){
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	public final void initViews(){
		menuHelper = BitmapScaler.create(7, getConference2());
		
		bannerLoader = new BannerHolder(getAppInfo(), apiClient, analyticsTracker, accessLevelHolder).load("Home");
	}

	@Override
	public final void onSetupComplete() {
		if(!isDestroyed() && !isFinishing()){
			loading.setVisibility(View.VISIBLE);
		}
	}


	public final void setupSecondaryMenu(HomeScreenGrid currentGrid) {
		// When the grid is null or hides the menu, currentGrid stays as it was and the menu layout
		// is collapsed to zero size.
		if (currentGrid != null && !currentGrid.hideSecondaryMenu()) {
			this.currentGrid = currentGrid;				
			SecondaryMenuHelper helper = new SecondaryMenuHelper(this);
			// Menu actions arrive as text and must be whole numbers, since Integer.parseInt throws
			// on anything else.
			helper.listener = action -> new ActionDispatcher().dispatch(this, Integer.parseInt(action));
			helper.conference = getConference2();
			helper.account = EventScribeApplication.getAccountDetails();
			helper.clickHandler = getVelriVikHelper();
			helper.facebookUrl = getConference2().getConfig().getFacebookURL();
			helper.twitterUrl = getConfigInfo2().getTwitterURL();
			
			SecondaryMenuBuilder r = new SecondaryMenuBuilder();
			r.activity = this;
			r.imageDisplayer = analyticsTracker;
			r.conference = getConference2();
			r.menusJson = getConfigInfo2().getMenusJson();
			r.backgroundView = secondaryMenuBackground;
			r.layout = secondaryMenuLayout;
			r.iconLayout = secondaryMenuIconLayout;
			r.helper = helper;
			// Built collapsed and not marked tertiary, unlike the menu that onResume builds into
			// the tertiary layout.
			r.expanded = false;
			r.build().show();
		} else {
			SideIndexSizer.setZeroSize(secondaryMenuLayout);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Config item 14 is downloaded on a new thread every time the activity starts, keeping the
		// network call off the main thread.
		new Thread(() -> new com.velnevio.mydefaultpname.config.ConfigDownloader(false, getConference2()).downloadItem(14)).start();


		// report once if any tile on the wall is an ad
		if(brickwall.getChildCount() > 0){
			TableRow temprow = null;
			for(int i=0;i<brickwall.getChildCount();i++){
				temprow = (TableRow) brickwall.getChildAt(i);
				for(int j=0; j<temprow.getChildCount(); j++){
					// Each tile view must carry a tag, because getTag().toString() is called on
					// every child. The first tag equal to "adView", ignoring case, sends a single
					// AdViewDetected and ends the scan.
					if(temprow.getChildAt(j).getTag().toString().equalsIgnoreCase("adView")){
						d_2.c().f(new AdViewDetected());
						return;
					}
				}
			}
		}

	}
	
	/* Rebuilds the secondary menu and, when lead retrieval is available,
	* the tertiary menu every time the activity resumes.
	*/
	@Override
	public final void onResume()
	{
		super.onResume();
		
		if (currentGrid != null) {
			setupSecondaryMenu(currentGrid);
		}
		
		if ( getHasVelriVik() ) {
			SecondaryMenuHelper helper = new SecondaryMenuHelper(this);
			helper.listener = action -> new ActionDispatcher().dispatch(this, Integer.parseInt(action));
			helper.conference = getConference2();
			helper.account = EventScribeApplication.getAccountDetails();
			helper.clickHandler = getVelriVikHelper();
			helper.facebookUrl = getConference2().getConfig().getFacebookURL();
			helper.twitterUrl = getConfigInfo2().getTwitterURL();
			
			SecondaryMenuBuilder r = new SecondaryMenuBuilder();
			r.activity = this;
			r.imageDisplayer = analyticsTracker;
			r.conference = getConference2();
			
			Gson gson = new Gson();
			// The tertiary menu comes from a separate JSON string. It is parsed into
			// SecondaryMenuJson so that one button can be edited, then serialized back for the
			// builder.
			SecondaryMenuJson json = gson.fromJson(getConfigInfo2().getVelriVikMenu(), SecondaryMenuJson.class);
			for (SecondaryMenuButton entry : json.getHsMenuBtns()) {
				//this is the button that we have to update the text for
				if ( entry.getAccessibilityLabel().equalsIgnoreCase( getResources().getString(R.string.instructions)) ) {
					// Only the first button whose label matches the localized instructions string
					// is changed: pop-up style 1, its label as title and the configured
					// instructions text as body.
					entry.setPopUpStyle(1);
					entry.setPopUpTitle(entry.getAccessibilityLabel());
					entry.setPopUpBody(getConfigInfo2().getVelriVik().getDetails().getInstructionsText());
					break;
				}					
			}
			
			r.menusJson = gson.toJson(json);
			r.backgroundView = tertiaryMenuBackground;
			r.layout = tertiaryMenuLayout;
			r.iconLayout = tertiaryMenuIconLayout;
			r.helper = helper;
			r.tertiary = true;
			r.build().show();
			
		} else {
			SideIndexSizer.setZeroSize(tertiaryMenuLayout);
		}

		// Runs on every resume, whichever menus were shown or collapsed.
		SyncHelper.sync(EventScribeApplication.getAccountDetails(), getConfigInfo2(), preferenceStore, this);
	}
		
	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int[] position = savedInstanceState.getIntArray("scrollState");
		if (position != null) {
			// Posted to the scroll view so the saved {x, y} is applied through HomeBackgroundTask
			// after pending layout work.
			scrollView.post(new HomeBackgroundTask(this, position));
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("scrollState", scrollView.getScrollY());
		// Shares its key with the int put just above, so the Bundle keeps only this array, which
		// onRestoreInstanceState reads.
		outState.putIntArray("scrollState", new int[] { scrollView.getScrollX(),
				scrollView.getScrollY() });
	}

	@Subscribe(priority = 1) public void onEvent(HomeRefreshEvent e) {
		// Reloads the "Home" banner by filling the BannerHolder fields one by one with
		// BannerOptions(4), instead of using the constructor that initViews uses.
		AppInfo info = getAppInfo();
		BannerOptions options = new BannerOptions(4);
		BannerHolder holder = new BannerHolder(7);
		holder.appInfo = info;
		holder.bannerDao = apiClient;
		holder.imageLoader = analyticsTracker;
		holder.tracker = accessLevelHolder;
		holder.options = options;
		bannerLoader = holder.load("Home");
    }

	@Subscribe(priority = 1) public void onEvent(LeadSettingsActivity2 e) {
		// The refresh is moved to the main thread because the handler may be called on the thread
		// that posted the event.
		runOnUiThread(new BrickWallRefresher(this));
	}

	@Subscribe public void onEvent(FeedSyncEvent syncEvent) {
		runOnUiThread(() -> {
			// Only event code 14 reapplies the grid, and nothing happens when there is no current grid. The stored grid
			// is shown in place of the tiles, as a refresh does: a grid download may have replaced the current one.
			if (syncEvent.type == 14 && currentGrid != null) {
				// The FeedSyncEvent type 14 checked here is the same number that onStart passes to
				// downloadItem.
				new BrickWallRefresher(this).run();
			}
		});
	}

}
