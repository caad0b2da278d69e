/*
 * Schedules a one-off RetrieveEventInfoWorkService run for conference f after c milliseconds. It
 * is unique work named "retrieveEventInfo" with REPLACE, so each call supersedes any pending run
 * of that name.
 */
package androidx.room;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoWorkService;

import java.util.concurrent.TimeUnit;

/** Starts the event-info sync of a conference (e context, f conference, c delay in ms). */
public class l_2 {
    public int c;
    public Object e;
    public Conference f;

    public l_2(Context context) {
        e = context;
    }

    /**
     * f must be set before calling, since its event ID becomes the conferenceIdExtra input; c left
     * at 0 runs with no delay.
     */
    public void q() {
        WorkManager.getInstance((Context) e).enqueueUniqueWork("retrieveEventInfo", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(RetrieveEventInfoWorkService.class)
                        .setInitialDelay(c, TimeUnit.MILLISECONDS)
                        .setInputData(new Data.Builder().putString("conferenceIdExtra", f.getEventId()).build())
                        .build());
    }
}
