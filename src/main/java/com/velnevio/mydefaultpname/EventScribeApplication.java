/*
 * Application object holding process-wide state: a static instance, an HTTP client, and lazily
 * loaded caches of the account, config, app, settings and container records. The account, config
 * and app getters query storage once under the class lock, using the IDs saved under
 * "loadedClientID" and "loadedEventID". Each getter keeps its record until clearCachedData resets
 * every cache. onCreate must set instance before any getter runs, because the loaders are built
 * with it. Startup also registers activity tracking, creates the notification channel on API 26
 * and up, and queues the country and states download.
 */
package com.velnevio.mydefaultpname;

import app.data.dao.TypedDaoProvider;

import prefs.Analytics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import app.database.DataLoader;
import app.database.QueryParams;

import androidx.work.impl.WorkManagerImpl;

import app.di.AppComponentImpl;
import app.di.provider.NetworkModule;
import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.janus.CountyStatesDownloadWorkService;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.nostra13.universalimageloader.core.e_2;

import d0.a0_2;

import dagger.android.support.DaggerApplication;

import lifecycle.ActivityTracker;

import modules.AppModule;

import okhttp3.OkHttpClient;

public class EventScribeApplication extends DaggerApplication implements androidx.work.a_2 {

    /**
     * Volatile so the unlocked null check in each getter sees a fully published value written by
     * another thread.
     */
    public static volatile AccountDetails accountDetails = null;
    public static volatile ConfigInfo configInfo = null;
    public static volatile AppInfo appInfo = null;
    public static volatile SettingsInfo settingsInfo = null;
    public static volatile ContainerInfo containerInfo = null;
    public static OkHttpClient httpClient = null;
    public OkHttpClient injectedHttpClient;

    public static EventScribeApplication instance;

    public static EventScribeApplication getInstance() {
        return instance;
    }

    /**
     * Nulls every cache, so the next call to each getter reloads from storage using whatever IDs
     * are saved at that time.
     */
    public static void clearCachedData() {
        configInfo = null;
        appInfo = null;
        containerInfo = null;
        accountDetails = null;
        settingsInfo = null;
    }

    public static AccountDetails getAccountDetails() {
        // Double-checked locking: the first check skips the lock once the record is loaded, and
        // the second stops two threads that both saw null from each loading it. If the lookup
        // gives null, nothing is cached and the next call queries again.
        if (accountDetails == null) {
            synchronized (EventScribeApplication.class) {
                if (accountDetails == null) {
                    DataLoader l = new TypedDaoProvider(instance, 4);
                    QueryParams qp = new QueryParams();
                    qp.addEquals("appClientID", Analytics.getString("loadedClientID"));
                    qp.addEquals("appEventID", Analytics.getString("loadedEventID"));
                    accountDetails = (AccountDetails) l.findFirst(qp);
                }
            }
        }
        return accountDetails;
    }

    public static AppInfo getAppInfo() {
        if (appInfo == null) {
            synchronized (EventScribeApplication.class) {
                if (appInfo == null) {
                    DataLoader l = new AppDataDao(instance, 8);
                    QueryParams qp = new QueryParams();
                    qp.addEquals("clientID", Analytics.getString("loadedClientID"));
                    qp.addEquals("eventID", Analytics.getString("loadedEventID"));
                    appInfo = (AppInfo)l.findFirst(qp);
                }
            }
        }

        return appInfo;
    }

    /**
     * Builds a new Conference on every call from the four cached records, so it reflects any
     * record replaced since the last call.
     */
    public static Conference getConference() {
        return new Conference(getAccountDetails(), getConfigInfo(), getAppInfo(), getSettingsInfo());
    }

    public static ConfigInfo getConfigInfo() {
        if (configInfo == null) {
            synchronized (EventScribeApplication.class) {
                if (configInfo == null) {
                    DataLoader l = new TypedDaoProvider(instance, 6);
                    QueryParams qp = new QueryParams();
                    qp.addEquals("appClientID", Analytics.getString("loadedClientID"));
                    qp.addEquals("appEventID", Analytics.getString("loadedEventID"));
                    configInfo = (ConfigInfo) l.findFirst(qp);
                }
            }
        }

        return configInfo;
    }

    public static ContainerInfo getContainerInfo() {
        if (containerInfo == null) {
            synchronized (EventScribeApplication.class) {
                if (containerInfo == null) {
                    DataLoader l = new TypedDaoProvider(instance, 7);
                    QueryParams qp = new QueryParams();
                    // Empty query parameters, so the first container row is used whatever client
                    // or event is loaded.
                    containerInfo = (ContainerInfo) l.findFirst(qp);
                }
            }
        }

        return containerInfo;
    }

    public static SettingsInfo getSettingsInfo() {
        if (settingsInfo == null) {
            synchronized (EventScribeApplication.class) {
                if (settingsInfo == null) {
                    settingsInfo = com.bumptech.glide.d_2.s(instance);
                }
            }
        }
        return settingsInfo;
    }

    /**
     * Uses the same lock as getAccountDetails, so a load already in progress completes before this
     * value replaces it.
     */
    public static void setAccountDetails(AccountDetails dt) {
        synchronized (EventScribeApplication.class) {
            accountDetails = dt;
        }
    }
    
	@Override
	public final AppComponentImpl applicationInjector() {
		AppComponentImpl appComponent = new AppComponentImpl(new NetworkModule(), new AppModule(4), this);
		dagger.android.DaggerApplication_MembersInjector.injectAndroidInjector(this, appComponent.dispatchingInjector());
		// Kept on the instance; onCreate later copies it into the static httpClient.
		injectedHttpClient = (OkHttpClient) appComponent.clientProvider.get();
		return appComponent;
	}

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        // super.onCreate runs the Dagger injection, which calls applicationInjector and fills
        // injectedHttpClient before it is copied below.
        super.onCreate();
        instance = this;
        	httpClient = injectedHttpClient;

        ActivityTracker callback = new ActivityTracker();
        // The same tracker instance is handed to this call and registered for activity lifecycle
        // callbacks.
        ph.d_2.c().j(callback);
        registerActivityLifecycleCallbacks(callback);
        
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel channel = a0_2.f(name);
            channel.setDescription(description);
            a0_2.B(channel);
            a0_2.C(channel);
            a0_2.D(channel);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        
        // Schedule the country/states download at app launch
        OneTimeWorkRequest updateCountryStatesWork =
                new e_2(CountyStatesDownloadWorkService.class)
                        .y();
        // REPLACE cancels any pending or running work with this name, so each launch queues one
        // fresh download instead of stacking copies.
        WorkManagerImpl.getInstance(this).enqueueUniqueWork("CountryStatesWork", ExistingWorkPolicy.REPLACE, updateCountryStatesWork);

    }

    @Override
    public final void onTerminate() {
		ug.a_2.a.getClass();
		super.onTerminate();
	}
    
}
