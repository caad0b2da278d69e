/*
 * Runs one FeedDownloadTask per intent: createIntent fills three extras, onHandleIntent reads them
 * back by the same keys and posts the outcome on the default EventBus.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import org.greenrobot.eventbus.EventBus;

import events.FeedSyncEvent;
import events.FeedUpdateEvent;

/**
 * Downloads one feed channel for one date filter and posts FeedSyncEvent(30) on success,
 * FeedUpdateEvent(30) on failure.
 */
public class FeedDownloadService extends BaseIntentService {

    public FeedDownloadService() {
        super("FeedDownloadService");
    }

    public static Intent createIntent(Context context, String eventId, String channel, String date) {
        Intent intent = new Intent(context, FeedDownloadService.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("channelExtra", channel);
        intent.putExtra("dateExtra", date);
        return intent;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // A null intent posts no event at all, so no subscriber hears of it.
        if (intent == null) {
            return;
        }
        Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
        String channel = intent.getStringExtra("channelExtra");
        // A missing channel defaults to "General"; the date extra is passed on as given and may be
        // null.
        boolean success = new FeedDownloadTask(conference, channel == null ? "General" : channel,
                intent.getStringExtra("dateExtra"), false).downloadFaqFile();
        // Posted from whatever thread runs onHandleIntent; subscribers pick their own thread mode.
        EventBus.getDefault().post(success ? new FeedSyncEvent(30) : new FeedUpdateEvent(30));
    }
}
