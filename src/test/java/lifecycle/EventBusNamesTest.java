/*
 * Registers an ActivityTracker for activity lifecycle callbacks, starts one activity, then checks
 * twice that an ErrorEvent's message ends up as the latest toast. The first time, the event is
 * posted on EventBus.getDefault() after the tracker is passed to ph.d_2.c().j. The second time, it
 * is posted through ph.d_2.c().f after the tracker registers on EventBus.getDefault().
 */
package lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import messages.ErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventBusNamesTest {

    @Test
    public void anEventPostedUnderEitherBusNameReachesTheSubscriberRegisteredUnderTheOther() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker tracker = new ActivityTracker();
        app.registerActivityLifecycleCallbacks(tracker);
        // Set up after the tracker is registered, so the tracker's lifecycle callbacks run for
        // this activity.
        Robolectric.buildActivity(Activity.class).setup();

        ph.d_2.c().j(tracker);
        EventBus.getDefault().post(new ErrorEvent("posted through greenrobot"));
        // Runs queued main looper work before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("posted through greenrobot", ShadowToast.getTextOfLatestToast());
        // Called on the tracker before it is registered on EventBus.getDefault() for the second
        // half.
        ph.d_2.c().l(tracker);

        EventBus.getDefault().register(tracker);
        ph.d_2.c().f(new ErrorEvent("posted through ph.d_2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("posted through ph.d_2", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().unregister(tracker);
    }
}
