package com.velnevio.mydefaultpname.service;

import android.content.Intent;

import app.photo.PhotoHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;

import navigation.PresentationNavigator;

/**
 * The "Sync Notes" menu's foreground service: sends the open event's queued changes (the rows
 * still marked "0"), then downloads the event's slide notes again, so the notes kept on the server
 * come back.
 */
public class ManualSyncService extends RetrieveData {
    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        Conference conference = EventScribeApplication.getConference();
        PresentationNavigator.pushQueued(getApplicationContext(), conference.getEventId());
        ConfigDownloader.reportDownload(PhotoHelper.createDownloader(15, conference), 15);
    }
}
