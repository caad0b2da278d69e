package sync;

import android.app.Activity;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.background.BackgroundServiceWorkManager;
import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * Queues the event's background sync for a signed-in account. A run already queued is kept, and
 * each sync job inside runs only when its log says it is due.
 */
public final class SyncHelper {
    private SyncHelper() {
    }

    public static void sync(AccountDetails account, ConfigInfo config, EventDatabaseHelper store, Activity activity) {
        if (account == null || config == null || !com.bumptech.glide.c_2.F(config.getAppEventID())) {
            return;
        }
        WorkManager.getInstance(activity.getApplicationContext()).enqueueUniqueWork("BackgroundService",
                ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(BackgroundServiceWorkManager.class)
                        .setInputData(new Data.Builder().putString("eventIdExtra", config.getAppEventID()).build())
                        .build());
    }
}
