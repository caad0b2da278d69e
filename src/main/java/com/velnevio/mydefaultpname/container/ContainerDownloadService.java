package com.velnevio.mydefaultpname.container;

import android.content.Intent;

import app.download.DownloaderRegistry;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import events.FeedSyncEvent;
import events.FeedUpdateEvent;

/**
 * Downloads the container's event list again (the same ContainerInfo XML as ContainerWorkService)
 * and reports the result as FeedSyncEvent(-100) on success or FeedUpdateEvent(-100) on failure.
 */
public class ContainerDownloadService extends BaseIntentService {
    public static final String CONTAINER_ID = "20825";

    public ContainerDownloadService() {
        super("ContainerDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String url = "https://www.appservice.example/app/containers/ContainerInfo2019-01.asp?ContainerID="
                + CONTAINER_ID + "&h=" + com.bumptech.glide.d_2.d() + "&source=android";
        boolean done = DownloaderRegistry.instance.getDownloader(url)
                .download(url, new ContainerInfoCallback(EventScribeApplication.instance, CONTAINER_ID), null);
        ph.d_2.c().f(done ? new FeedSyncEvent(-100) : new FeedUpdateEvent(-100));
    }
}
