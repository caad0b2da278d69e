/*
 * Robolectric test that enqueues a OneTimeWorkRequest for CheckInternetWorkService as unique work
 * named "CheckInternet", waits for it to finish, and checks that it succeeded and posted exactly
 * one internet availability event on the default EventBus. The Listener is registered before the
 * enqueue and unregistered before the assertions, so it records only what this run posts.
 */
package c2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.nostra13.universalimageloader.core.e_2;
import com.velnevio.mydefaultpname.service.CheckInternetWorkService;

import events.InternetAvailableEvent;
import events.InternetUnavailableEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkNamesTest {

    /**
     * Both availability events go into one list, so the test can require a single event without
     * tying itself to which of the two the worker posts.
     */
    public static class Listener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onAvailable(InternetAvailableEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onUnavailable(InternetUnavailableEvent event) {
            events.add(event);
        }
    }

    @Test
    public void workEnqueuedThroughTheAppsWorkManagerNamesRuns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);

        OneTimeWorkRequest request = new e_2(CheckInternetWorkService.class).y();
        // REPLACE cancels any earlier work under the same name. getResult().get() blocks until the
        // enqueue is recorded, so the first status read below already finds the request.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork("CheckInternet", ExistingWorkPolicy.REPLACE, request).getResult().get();

        WorkInfo info = null;
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time. info
        // keeps the last state read, so a timeout fails on the SUCCEEDED assertion, not inside the
        // loop.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
            if (info.getState().isFinished()) {
                break;
            }
            Thread.sleep(50);
        }
        EventBus.getDefault().unregister(listener);
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals(1, listener.events.size());
    }
}
