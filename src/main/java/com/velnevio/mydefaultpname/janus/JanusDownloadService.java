package com.velnevio.mydefaultpname.janus;

import android.content.Context;
import android.content.Intent;

import app.download.DownloaderRegistry;

import com.velnevio.mydefaultpname.account.MultiSectionXmlHandler;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import org.greenrobot.eventbus.EventBus;

import prefs.Analytics;

/**
 * Downloads the Janus config and then the event list from the config's event endpoint, stores the
 * download time and tells the Janus screen to reload.
 */
public class JanusDownloadService extends BaseIntentService {
    public static final int NOTIFICATION_ID = 20825;

    public JanusDownloadService() {
        super("JanusDownloadService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        download(this);
        EventBus.getDefault().post(new LogoutEvent());
    }

    /** Blocks until both downloads end, so it must run off the main thread. */
    public static void download(Context context) {
        JanusConfigRepository repository = new JanusConfigRepository(new EventListDaoHolder(context), new LabelDaoHolder(context));
        new JanusLoadTask(repository, 1).execute();
        String endpoint = repository.loadJson().getEventEndpoint();
        if (endpoint != null) {
            DownloaderRegistry.instance.getDownloader(endpoint).download(endpoint, new MultiSectionXmlHandler(context), null);
        }
        Analytics.getPreferences().edit().putLong("janusDownloadTime", System.currentTimeMillis()).apply();
    }
}
