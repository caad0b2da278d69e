/*
 * Tracks which activity is resumed, using the application lifecycle callbacks, and shows
 * ErrorEvent messages from the EventBus as long toasts over that activity. Only the resume and
 * pause callbacks change state; the other callbacks do nothing. It has to be registered both with
 * the Application and with the bus for each half to work.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.Toast;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

import messages.ErrorEvent;

/**
 * Keeps the activity in the foreground, and shows error messages posted on the bus there.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so the tracker does not keep a destroyed activity in memory. It starts empty, so
     * getCurrentActivity returns null until the first resume.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public Activity getCurrentActivity() {
        return current.get();
    }

    /**
     * MAIN mode delivers the event on the UI thread, which a Toast needs. A message posted while
     * no activity is resumed, or while the current one is finishing, is dropped.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorEvent event) {
        Activity activity = current.get();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, event.message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The reference is cleared only when the paused activity is the tracked one, so a
        // different activity that is already resumed stays in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
