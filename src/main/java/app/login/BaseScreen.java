/*
 * Holds the state and behavior shared by the login-flow screens. Each screen wraps an Activity,
 * lazily loads the AppInfo, ConfigInfo and AccountDetails rows for the IDs stored under
 * "loadedClientID" and "loadedEventID", and caches them in public fields. Subclasses supply
 * setupLayout, onRefresh and showNoInternet. The base class calls onRefresh and showNoInternet
 * through UiRunnable on the UI thread when internet events arrive on the EventBus. loadBanner
 * marks startTime, and reportTimeSpent later sends the time elapsed since then. A database error
 * while loading AppInfo ends the activity through UiRunnable action 0.
 */
package app.login;

import prefs.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.service.CheckInternetWorkService;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import compat.ServiceStarter;

import app.database.EventDatabaseHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.Subscribe;

import events.InternetAvailableEvent;
import events.InternetUnavailableEvent;

import imagecache.CacheFactory;

import app.imageloader.ImageLoaderManager;

import java.sql.SQLException;

import navigation.MainNavigator;

import scan.ActivityResultParser;

import work.WorkScheduler;

/**
 * Fields are public and filled lazily by the getters. A null field means the value is not loaded
 * yet, or that the lookup found no row.
 */
public abstract class BaseScreen
{
  /**
   * When false, loadBanner skips the banner image but still resets startTime.
   */
  public boolean hasBanner = false;
  public AppInfo appInfo = null;

  /**
   * Elapsed-realtime millis set by loadBanner. reportTimeSpent subtracts it, so loadBanner must
   * run first for the reported duration to mean anything.
   */
  public long startTime;

  /**
   * Name of the runtime subclass, e.g. "LoginScreen" for a LoginScreen instance. It is sent with
   * the time-spent report.
   */
  public final String screenName = getClass().getSimpleName();

  public Conference thisConference = null;
  public SettingsInfo thisSettings = null;
  public ConfigInfo configInfo = null;
  public Activity activity;

  public EventDatabaseHelper dbHelper = null;
  public ImageLoaderManager bannerLoader = null;
  public AccountDetails accountDetails = null;

  public BaseScreen( Activity activity )
  {
    // Created once per screen; loadBanner displays both banner orientations through it.
    this.bannerLoader = CacheFactory.create(0);
    this.activity = activity;
  }

  public abstract void setupLayout();

  public abstract void onRefresh();

  public abstract void showNoInternet();

  // Schedules CheckInternetWorkService as unique work, replacing any pending request.
  public final void enqueueInternetCheck()
  {
    androidx.work.OneTimeWorkRequest workRequest =
        new com.nostra13.universalimageloader.core.e_2(
            CheckInternetWorkService.class).y();
    // The fixed name "CheckInternet" with REPLACE keeps at most one check queued: a second call
    // cancels the pending request and queues the new one.
    WorkScheduler.getInstance(this.activity)
        .enqueueUniqueWork("CheckInternet", ExistingWorkPolicy.REPLACE, workRequest);
  }

  /**
   * Loads once and caches the result. If loadAppInfo returns null (no row, or a database error),
   * the next call queries again.
   */
  public final AppInfo getAppInfo()
  {
    if (appInfo == null) {
      appInfo = loadAppInfo();
    }
    return appInfo;
  }

  /**
   * Builds the Conference once, from the account row, config, app info and settings, loading each
   * first if needed. A failed account query leaves accountDetails null, and the Conference is
   * still built with it.
   */
  public final Conference getConference()
  {
    if (thisConference == null)
    {
      if (accountDetails == null)
      {
        try
        {
          Dao accountDetailsDao =
              getDbHelper().daoOf(AccountDetails.class);

          QueryBuilder accountQuery =
              accountDetailsDao.queryBuilder();
          // Uses the same client/event pair as getConfigInfo. These tables key on
          // appClientID/appEventID, whereas AppInfo uses clientID/eventID.
          accountQuery.where().eq("appClientID", Analytics.getString("loadedClientID")).and().eq("appEventID",
              Analytics.getString("loadedEventID"));
          accountDetails = (AccountDetails) accountDetailsDao.queryForFirst(accountQuery
              .prepare());
        }
        catch (SQLException e) {
          e.printStackTrace();
        }
      }
      // thisSettings is fetched only while it is still null, then kept in the field for later
      // calls.
      thisConference = new Conference(accountDetails, getConfigInfo(), getAppInfo(),
          (thisSettings == null) ? (thisSettings = com.bumptech.glide.d_2.s(activity)) : thisSettings);
    }
    return thisConference;
  }

  /**
   * On a SQLException or no matching row, returns null and runs the query again on the next call.
   */
  public final ConfigInfo getConfigInfo()
  {
    if (configInfo == null) {
      try {
        Dao configInfoDao =
            getDbHelper().daoOf(ConfigInfo.class);

        QueryBuilder configInfoQuery =
            configInfoDao.queryBuilder();
        configInfoQuery.where().eq("appClientID", Analytics.getString("loadedClientID")).and().eq("appEventID",
            Analytics.getString("loadedEventID"));
        configInfo = (ConfigInfo) configInfoDao.queryForFirst(configInfoQuery
            .prepare());
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
    }

    return configInfo;
  }

  /**
   * All database getters in this class go through this lazily fetched helper for the activity.
   */
  public final EventDatabaseHelper getDbHelper()
  {
    if (dbHelper == null) {
      dbHelper = EventDatabaseHelper.getInstance(activity);
    }

    return dbHelper;
  }

  /**
   * Always queries the database and never writes the appInfo cache, unlike getAppInfo. A
   * SQLException posts UiRunnable action 0, which shows a toast and finishes the activity, and the
   * method then returns null.
   */
  public final AppInfo loadAppInfo()
  {
    try
    {
      Dao dao = getDbHelper().daoOf(AppInfo.class);
      QueryBuilder qb = dao.queryBuilder();
      qb.where().eq("clientID", Analytics.getString("loadedClientID")).and().eq("eventID", Analytics.getString("loadedEventID"));
      return (AppInfo)dao.queryForFirst(qb.prepare()); } catch (SQLException e) {
      activity.runOnUiThread(new UiRunnable(this, 0));
    }

    return null;
  }

  public final void applyHeader()
  {
    // A layout without a header view gets no header coloring and no back or scan wiring.
    View headerView = activity.findViewById(R.id.header);

    if (headerView != null) {
      AppInfo app = getAppInfo();
      if (app != null) {
        headerView.setBackgroundColor(app.getNavBgColor());
      }
      ImageView back = (ImageView)activity.findViewById(R.id.backBtn);
      if (back != null) {
        // The config's color string is used when it passes c_2.F; otherwise the AppInfo color is
        // used. With neither available, the icon keeps its own tint.
        if ((getConfigInfo() != null) && (com.bumptech.glide.c_2.F(getConfigInfo().getNavFgColor()))) {
          back.setColorFilter(Color.parseColor(getConfigInfo().getNavFgColor()), PorterDuff.Mode.SRC_ATOP);
        }
        else if (getAppInfo() != null) {
          back.setColorFilter(getAppInfo().getNavFgColor(), PorterDuff.Mode.SRC_ATOP);
        }
        // Action 0 of NavClickListener calls onBackPressed on the activity.
        back.setOnClickListener(new NavClickListener(this, 0));
      }

      ImageView scanBtn = (ImageView)activity.findViewById(R.id.scanQR);
      if (scanBtn != null) {
        // Scan is wired only when the app allows QR login and scanning is available; otherwise the
        // button is removed.
        if ((app != null) && (app.hasLoginQr()) && (ActivityResultParser.isAvailable())) {
          // Action 1 asks for camera permission before scanning.
          scanBtn.setOnClickListener(new NavClickListener(this, 1));
          scanBtn.setColorFilter(app.getNavFgColor());
        }
        else {
          scanBtn.setVisibility(View.GONE);
        }
      }
    }
  }

  public void unregisterBus() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * Sends the screen name and the milliseconds since startTime through the tracking intent, and
   * does nothing if no Conference is available. Any exception, including one from getConference,
   * is printed and swallowed, so a failed report never reaches the caller.
   */
  public void reportTimeSpent()
  {
    try
    {
      if (getConference() != null)
      {
        Activity activity1 = this.activity;
        MainNavigator nav = MainNavigator.getInstance();
        Activity activity2 = this.activity;
        Conference conference = getConference();
        String screenName = this.screenName;
        // E.g. startTime 10000 and a current clock of 25000 give an elapsed time of 15000 ms.
        long elapsed = SystemClock.elapsedRealtime() - this.startTime;
        nav.getClass();
        Intent launchIntent = MainNavigator.trackingIntent(activity2, conference, screenName, elapsed);
        ServiceStarter.startForegroundService(activity1, launchIntent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and picks the landscape banner; any other
   * value picks the portrait one. When hasBanner is true, getAppInfo must return a row.
   */
  public void loadBanner() {
    if (hasBanner) {
      activity.findViewById(R.id.banner);

      AppInfo app = getAppInfo();

      int orientation = activity.getResources().getConfiguration().orientation;

      ImageLoaderManager loader = bannerLoader;
      if (orientation == 2)
        loader.displayImage((ImageView)activity
            .findViewById(R.id.banner), app
            .getLandBanner());
      else {
        loader.displayImage((ImageView)activity
            .findViewById(R.id.banner), app
            .getPortBanner());
      }
    }
    // Reset even when there is no banner, so this call marks the start of the period that
    // reportTimeSpent reports.
    this.startTime = SystemClock.elapsedRealtime();
  }

  @Subscribe
  public void onEvent(SubscriberExceptionEvent event)
  {
    Throwable throwable = event.throwable;
  }

  @Subscribe(priority=1)
  public void onEvent(InternetUnavailableEvent event)
  {
    // Handlers run on the posting thread by default. Priority 1 lets this screen see the event
    // before default-priority subscribers, and cancelling delivery keeps it from them. The UI
    // change is therefore posted with runOnUiThread.
    EventBus.getDefault().cancelEventDelivery(event);
    activity.runOnUiThread(new UiRunnable(this, 1));
  }

  @Subscribe(priority=1)
  public void onEvent(InternetAvailableEvent event)
  {
    EventBus.getDefault().cancelEventDelivery(event);
    // Action 2 calls onRefresh so the screen restores its normal state.
    activity.runOnUiThread(new UiRunnable(this, 2));
  }
}
