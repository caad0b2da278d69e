package com.velnevio.mydefaultpname.conference;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import prefs.Analytics;

/**
 * One event's account, config, app and settings records, passed together to tasks and screens.
 */
public class Conference {

    private final AccountDetails account;
    private ConfigInfo config;
    private final AppInfo app;
    private final SettingsInfo settings;

    public Conference(AccountDetails account, ConfigInfo config, AppInfo app, SettingsInfo settings) {
        this.account = account;
        this.config = config;
        this.app = app;
        this.settings = settings;
    }

    /**
     * The loaded event comes from the application's cached records; any other event is read from
     * the database. Returns null for a null id.
     */
    public static Conference getConference(String eventId) {
        if (eventId == null) {
            return null;
        }
        if (eventId.equals(Analytics.getString("loadedEventID"))) {
            return EventScribeApplication.getConference();
        }
        return new Conference(
                (AccountDetails) find(new TypedDaoProvider(EventScribeApplication.instance, 4), "appEventID", eventId),
                (ConfigInfo) find(new TypedDaoProvider(EventScribeApplication.instance, 6), "appEventID", eventId),
                (AppInfo) find(new AppDataDao(EventScribeApplication.instance, 8), "eventID", eventId),
                EventScribeApplication.getSettingsInfo());
    }

    private static Object find(DataLoader loader, String column, String eventId) {
        QueryParams qp = new QueryParams();
        qp.addEquals(column, eventId);
        return loader.findFirst(qp);
    }

    public AccountDetails getAccount() {
        return account;
    }

    public ConfigInfo getConfig() {
        return config;
    }

    /** The event-info step hands on the config it has just downloaded. */
    public void setConfig(ConfigInfo config) {
        this.config = config;
    }

    public AppInfo getApp() {
        return app;
    }

    public SettingsInfo getSettings() {
        return settings;
    }

    public String getEventId() {
        return app.getEventID();
    }

    public String getClientId() {
        return app.getClientID();
    }
}
