/*
 * Shows one channel's event feed as a searchable list, narrowed by a day from a row of date
 * buttons and by a mode of all posts, own posts or liked posts. onCreate parses the settings' date
 * range, picks a first-run day and builds both footers. The footers' listeners swap feedLoader or
 * dateFilterValue and rerun startFilter. filterItems narrows the current loader's posts with one
 * reused FeedSearchFilter, and updateList shows them in a new adapter. onResume and
 * pull-to-refresh start FeedDownloadService for the current day, and EventBus events of type 30
 * are consumed here and answered with a FeedSearchTask on the UI thread.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import app.data.dao.TypedDaoProvider;

import prefs.Analytics;
import ae.MyPostsFeedLoader;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.g_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import c2.FeedAdapterFactory;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;
import com.velnevio.mydefaultpname.feed.FeedSearchFilter;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.tiles.stickybanner.ActivityFeedStickyBanner;

import app.theme.NavColors;

import banner.BannerHolder;

import compat.ServiceStarter;

import graphics.BitmapScaler;


import app.feed.FeedAdapterConfig;
import app.feed.FeedNewFeedClickListener;
import app.feed.FeedRefreshEvent;
import app.feed.FeedSearchTask;
import app.feed.CameraPermissionClickListener;

import app.filter.FilterFooter;
import app.filter.FilterFooterBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.misc.shared.AllPostsFeedLoader;

import app.database.QueryParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.imageoptions.DisplayOptions;

import s7.FeedLoader;

import toasts.NetworkWarningEvent;

import ye.MyLikedFeedLoader;

import events.FeedSyncEvent;
import events.FeedUpdateEvent;

public class FeedSearchActivity extends BaseRecyclerActivity<FeedData> implements OnCheckedChangeListener {
	


	public static final int initialPosition = 0;
	/**
	 * Filled by FeedSearchActivity_ViewBinding from the layout and set back to null when it
	 * unbinds.
	 */
	@BindView(R.id.date_filter) RelativeLayout dateFilter = null;
	@BindView(R.id.date_filter_group) RadioGroup dateFilterRadioGroup = null;
	@BindView(R.id.sticky_banner_iv) ImageView stickyBanner = null;
	@BindView(R.id.recycler_list) RecyclerView recyclerView = null;
	
	public SwipeRefreshLayout swipeRefreshLayout;
	public NavColors navColors;

	public FeedLoader feedLoader;
	
	public String channelId;
	public FeedSettings feedSettings;
	public AppUserStore appUsers;
	public String selectedDate = null;

	public TypedDaoProvider feedCache = null;
	public FeedSearchAdapter adapter3 = null;
	
	/**
	 * Gives the short weekday label on each day button. The M/d/yyyy format below both parses the
	 * settings' dates and produces the option keys that become dateFilterValue.
	 */
	public final SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("E", Locale.US);
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.US);
	
	public List<FeedData> items;

	/**
	 * Null until onCreate parses them from the feed settings, and parsed only while still null.
	 */
	public Date startDate = null;
	public Date endDate = null;
	/**
	 * Holds "-" for before the feed's range, "+" for after it, or a day as M/d/yyyy. It goes to
	 * FeedSearchFilter and to each FeedDownloadService intent.
	 */
	public String dateFilterValue = null;
	
	@Override
	public final void initViews() {
		menuHelper = BitmapScaler.create(24, getConference2());
		bannerLoader = new BannerHolder(
				getAppInfo(),
				apiClient,
				analyticsTracker,
				getVelriVikHelper())
				.withEmptyText("None");
	}
	
	@Override
	public final int getLayoutResource() {
		return R.layout.feed_recycler_search;
	}
	
	@Override
	public final void showLoadingState() {
		// Nothing to do here
	}

	/**
	 * Updates the adapter after the list is filtered.
	 * 
	 * @param filteredPosts
	 *            the filtered list.
	 */
	@Override
	public final void updateList(List<FeedData> filteredPosts) {
		items = filteredPosts;
		FeedAdapterConfig config = new FeedAdapterFactory(
				this,
				feedSettings,
				analyticsTracker,
				imageOptions,
				navColors,
				getConference2(),
				EventScribeApplication.getAccountDetails(),
				feedCache)
				.build();
		
		config.itemClickListener = this;
		config.items = items;

		// Every filter pass replaces the adapter, so adapter3 always names the one on screen,
		// which the FeedRefreshEvent handler notifies.
		adapter3 = new FeedSearchAdapter(this, config);
		getRecyclerView().setAdapter(adapter3);
		dateFilter.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void buildSideIndex() {
		super.buildSideIndex();
		swipeRefreshLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each mode button's tag is its option string, compared with the same string resources
		// that filled the mode footer. Any tag other than all or my posts, my likes included,
		// selects the liked-posts loader.
		String postsToShow = (String) group.findViewById(checkedId).getTag();
		if (postsToShow.equals(getString(R.string.all))) {
			feedLoader = new AllPostsFeedLoader(feedCache, appUsers, getConference2().getEventId(), channelId);
		} else if(postsToShow.equals(getString(R.string.my_posts))) {
			feedLoader = new MyPostsFeedLoader(feedCache, appUsers, getConference2().getEventId(), channelId, EventScribeApplication.getAccountDetails().getAccountID());
		} else {
			MyLikedFeedLoader likedLoader = new MyLikedFeedLoader();
			likedLoader.feedCache = feedCache;
			likedLoader.appUsers = appUsers;
			likedLoader.eventId = getConference2().getEventId();
			likedLoader.channelId = channelId;
			feedLoader = likedLoader;
		}
		// The new loader only takes effect when the filter runs again, which is started here with
		// savedFilterText.
		clearFilterText();
		startFilter(savedFilterText);
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		feedCache = new TypedDaoProvider(getApplicationContext(), 8);
		appUsers = new AppUserStore(getApplicationContext());
		
		feedSettings = getConfigInfo2().getEventJson().getFeedSettings();
		
		navColors = new NavColors(getConfigInfo2().getNavigationForegroundColor(), getConfigInfo2().getNavigationBackgroundColor());
		
		setAdapter(new LinearLayoutManager(this));
		
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(() -> {
			android.widget.Toast makeText = android.widget.Toast.makeText(this, getResources().getString(R.string.updating), android.widget.Toast.LENGTH_LONG);
			makeText.setGravity(android.view.Gravity.CENTER, 0, 0);
			makeText.show();
			// The toast shows first, then the feed download for the current query starts as a foreground service.
			f0.j_2.startForegroundService(this, FeedDownloadService.createIntent(getApplicationContext(), getConference2().getEventId(), channelId, dateFilterValue));
		});

		channelId = getIntent().getStringExtra("channelExtra");
		
		feedLoader = new AllPostsFeedLoader(feedCache, appUsers, getConference2().getEventId(), channelId);
		
		// set the filter for the posts
		try {
			// Both dates are parsed with the US M/d/yyyy pattern, so the settings must use that
			// form. A ParseException is reported and onCreate goes on.
			if (startDate == null) {
				startDate = dateFormat.parse(feedSettings.getStartDate());
			}
			if (endDate == null) {
				endDate = dateFormat.parse(feedSettings.getEndDate());
			}
		} catch (ParseException e) {
			com.bumptech.glide.d_2.K(this, "Error parsing start or end date from Activity Feed Settings");
		}

		// Now before startDate gives "-", now after endDate gives "+", and now strictly inside
		// gives today as M/d/yyyy. If now equals either bound to the millisecond, nothing is
		// assigned and both values stay null.
		if (firstRun) {
			// first time in this activity, default to today's date (if today is within activity range)
			if (System.currentTimeMillis() < startDate.getTime()) {
				dateFilterValue = "-";
				selectedDate = "-";
			} else if (System.currentTimeMillis() > endDate.getTime()) {
				dateFilterValue = "+";
				selectedDate = "+";
			} else {
				long now = System.currentTimeMillis();
				if (now > startDate.getTime() && now < endDate.getTime()) {
					SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy", Locale.US);
					Calendar today = Calendar.getInstance();
					dateFilterValue = sdf.format(today.getTime());
					selectedDate = dateFilterValue;
				}
			}
			firstRun = false;
		}
		
		// Steps one day at a time from startDate while still before endDate, then appends endDate.
		// With endDate three days after startDate at the same time of day, this gives four
		// entries. If the two dates are equal, startDate is listed twice.
		List<Date> rdays = new ArrayList<Date>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);

		do {
		    rdays.add(cal.getTime());
		    cal.add(Calendar.DAY_OF_MONTH, 1);
		} while (cal.getTime().before(endDate));
		rdays.add(endDate);
		
		// Insertion order fixes button order: "-", then the days, then "+". Keys are filter values
		// and values are labels, so a repeated day collapses into one button.
		Map<String, String> options = new LinkedHashMap<String, String>();
		options.put("-", "-");
		for (Date d : rdays) {
			// Days after the current moment get no button, so today is the last day offered while
			// the range is open.
			if (!d.after(new Date())) {
				options.put(dateFormat.format(d), dayOfWeekFormat.format(d));
			}
		}
		
		// The "+" button exists only once now is not before endDate.
		if (!new Date().before(endDate)) {
			options.put("+", "+");
		}
		
		FilterFooterBuilder builder = new FilterFooterBuilder(this);
		builder.fixedColor = getConfigInfo2().getHomeScreenVersion();
		builder.setNormalColor(getConfigInfo2().getNavFgColor());
		builder.setSelectedColor(feedSettings.getDayBarHexColor());
		builder.buttonLayoutId = R.layout.feed_date_filter_radio_button;
		builder.checkedListener = dateFilterListener;
		builder.options = options;
		
		// When this check on selectedDate passes, selectedDate preselects that button and is then
		// cleared, so the first-run default is applied once.
		if (com.bumptech.glide.c_2.F(selectedDate)) {
			builder.selectedValue = selectedDate;
			selectedDate = null;
		}

		FilterFooter dayFooter = new FilterFooter(builder);
		dayFooter.populateButtons(dateFilter, dateFilterRadioGroup);
		
		// These keys must match the strings that onCheckedChanged compares the button tags with.
		Map<String, String> displayModeOptions = new LinkedHashMap<String, String>();
		displayModeOptions.put(getString(R.string.all), getString(R.string.all));
		displayModeOptions.put(getString(R.string.my_posts), getString(R.string.my_posts));
		displayModeOptions.put(getString(R.string.my_likes), getString(R.string.my_likes));
		
		FilterFooterBuilder displayModerFoooterBuilder = new FilterFooterBuilder(this);
		displayModerFoooterBuilder.fixedColor = getConfigInfo2().getHomeScreenVersion();
		displayModerFoooterBuilder.setNormalColor(getConfigInfo2().getNavFgColor());
		displayModerFoooterBuilder.setSelectedColor(getConfigInfo2().getNavBgColor());
		displayModerFoooterBuilder.checkedListener = this;
		displayModerFoooterBuilder.anchorView = findViewById(R.id.holder);
		displayModerFoooterBuilder.container = (ViewGroup) findViewById(R.id.default_search_layout);
		displayModerFoooterBuilder.groupLayoutId = R.layout.feed_filter_footer;
		displayModerFoooterBuilder.options = displayModeOptions;
		
		FilterFooter fooder = new FilterFooter(displayModerFoooterBuilder);
		fooder.attach();
		
		ImageView camera = findViewById(R.id.feed_take_photo);
		BitmapScaler.applyTint(camera, navColors.foregroundColor);
		camera.setOnClickListener(new CameraPermissionClickListener(this));
		
		ImageView ivNewFeedPost = findViewById(R.id.feed_new_comment);
		BitmapScaler.applyTint(ivNewFeedPost, navColors.foregroundColor);
		ivNewFeedPost.setOnClickListener(new FeedNewFeedClickListener(this));
		
		// A sunrise or sunset that fails to parse ends the banner search with only a stack trace,
		// and no banner from that point on is shown.
		try {
			applyStickyBanner();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
        // if onCellular, show alert
        if (!g_2.F(this)) {
			EventBus.getDefault().post(new NetworkWarningEvent(
					2500L, 
							getString(R.string.activity_feed_cellular), 
							getConfigInfo2().getNavBgColor(), 
							getConfigInfo2().getNavFgColor()));
        }
	}
	
	@Override
	public final void onDestroy() {
		reportCacheSize();
		super.onDestroy();
	}
	
	/**
	 * Stores the checked day's tag and refilters. The download service only sees the new day on
	 * the next onResume or pull-to-refresh.
	 */
	public final OnCheckedChangeListener dateFilterListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			String dateFilter = (String) group.findViewById(checkedId).getTag();
			dateFilterValue = dateFilter;
			startFilter(savedFilterText);
		}		
	};

	@Override
	public final boolean hasTextFilter() { return true; }

	@Override
	public final boolean hasBookmarkFilter() { return false; }

	public final FeedSearchFilter feedFilter = new FeedSearchFilter();
	
	@Override
	public final List<FeedData> filterItems(CharSequence filterText) {
		reportCacheSize();

		feedFilter.dateFilter = dateFilterValue;
		feedFilter.endDate = endDate.getTime();
		feedFilter.startDate = startDate.getTime();
		
		// Reads every post the current mode's loader returns, before any day or text narrowing.
		List<FeedData> items = (List<FeedData>) feedLoader.get();
		
		List<FeedData> filteredFeed = feedFilter.filter(items, filterText);
		
		return filteredFeed;
	}

	/**
	 * Priority 1 runs this ahead of lower-priority subscribers. For type 30 the event is cancelled
	 * so they never see it, which EventBus permits in the default posting-thread mode.
	 */
	@Subscribe(priority=1)
	public void onEvent(final FeedUpdateEvent event) {
		if (event.type == 30) {
	        EventBus.getDefault().cancelEventDelivery(event);
			runOnUiThread(new FeedSearchTask(this, 1));
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		ServiceStarter.startForegroundService(this, (FeedDownloadService.createIntent(
				getApplicationContext(),
				getConference2().getEventId(),
				channelId,
				dateFilterValue
				)));
		
		// The Handler uses the main thread's looper, so the task runs there about two seconds
		// later.
		new Handler().postDelayed(new FeedSearchTask(this, 2), 2000);
	}

	/**
	 * Shows the first banner that has no sunrise, or whose sunrise is before now and sunset after
	 * now, then stops. The list gets 220 pixels of bottom padding only when a banner is shown.
	 */
	public final void applyStickyBanner() throws ParseException {
		Date now = new Date();
		// The AM/PM marker is parsed in English whatever the device's locale. hh is the 12-hour
		// clock.
		DateFormat formatter = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.US);

		List<ActivityFeedStickyBanner> banners = feedSettings.getStickyBanners();

		for (ActivityFeedStickyBanner banner : banners) {
			if (banner.getSunrise() == null) {
				// no sunrise set, show this banner
				
				String imageUrl = banner.getUrl();
				analyticsTracker.displayImageWithOptions(stickyBanner, imageUrl, imageOptions);
				recyclerView.setPadding(0, 0, 0, 220);
				break;
			} else {
	
				Date sunrise = formatter.parse(banner.getSunrise());
				Date sunset = formatter.parse(banner.getSunset());
				
				if (sunrise.before(now) && sunset.after(now)) {
					String imageUrl = banner.getUrl();
					analyticsTracker.displayImageWithOptions(stickyBanner, imageUrl, imageOptions);
					recyclerView.setPadding(0, 0, 0, 220);
					break;
				}
			}
		}
	}
	
	/**
	 * The instance initializer below runs right after this field is assigned, during construction,
	 * so the options are set before onCreate.
	 */
	public final DisplayOptions imageOptions = new DisplayOptions();
	{
		com.nostra13.universalimageloader.core.c_2 options = new com.nostra13.universalimageloader.core.c_2();
		options.h = true;
		options.i = true;
		options.g = true;
		
		imageOptions.options = new com.nostra13.universalimageloader.core.c_2(options);
	}

	public boolean firstRun = true;

	/**
	 * Counts every cached post for the event, across all channels since only appEventID is
	 * matched, and records the count as a string.
	 */
	public final void reportCacheSize() {
		QueryParams p = new QueryParams();
		p.addEquals("appEventID", getConference2().getEventId());
		List<FeedData> posts = feedCache.query(p);
		Analytics.setValue("activityFeedCache", "" + posts.size(), getConference2().getEventId());
	}
    /**
     * For type 30 the cache size is recorded first, then the event is cancelled for lower-priority
     * subscribers and a FeedSearchTask runs on the UI thread.
     */
    @Subscribe(priority = 1)
    public void onEvent(FeedSyncEvent event) {
        if (event.type == 30) {
        	reportCacheSize();
            EventBus.getDefault().cancelEventDelivery(event);
            runOnUiThread(new FeedSearchTask(this, 0));
        }
    }

	/**
	 * Relies on updateList having created adapter3 at least once.
	 */
	@Subscribe(priority=1)
	public void onEvent(FeedRefreshEvent e) {
		adapter3.notifyDataSetChanged();
	}
}
