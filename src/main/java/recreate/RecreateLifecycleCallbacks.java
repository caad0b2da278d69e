/*
 * Lifecycle callbacks that follow one activity through a recreate. The callbacks record when that
 * instance starts and when it is destroyed. On a later pause, if the instance was destroyed
 * without starting, they queue a stop message at the front of the main handler's queue. The
 * message is built from the reflected token and main-thread fields in ActivityRestarter. The stop
 * is queued once; after that the token is cleared.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.dispatch.RunnableDispatcher;

/** Watches the activity being recreated and queues its stop once the old instance is destroyed. */
public final class RecreateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /** Token of the activity being recreated; set on the main thread before the relaunch. */
    public Object recreatingActivity;
    private Activity activity;
    /**
     * Kept because the activity reference is dropped on destroy; the hash still lets a later pause
     * be matched to the same object.
     */
    private final int activityHash;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public RecreateLifecycleCallbacks(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (activity == a) {
            started = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            // Clearing the reference means the callbacks hold no destroyed activity; after this,
            // onActivityStarted can no longer match.
            activity = null;
            destroyed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        // Queues only after the tracked instance was destroyed without ever starting, and only
        // once; a failed queueStop leaves the flags as they were, so the next pause tries again.
        if (destroyed && !stopQueued && !started && queueStop(a)) {
            stopQueued = true;
            recreatingActivity = null;
        }
    }

    private boolean queueStop(Activity a) {
        try {
            Object token = ActivityRestarter.tokenField.get(a);
            // Both the window token and the object identity must match the recreated instance;
            // otherwise the pause belongs to another activity and is ignored.
            if (token != recreatingActivity || a.hashCode() != activityHash) {
                return false;
            }
            Object mainThread = ActivityRestarter.mainThreadField.get(a);
            // Front of the queue, so the stop runs before messages already waiting on the main
            // looper.
            ActivityRestarter.mainHandler.postAtFrontOfQueue(new RunnableDispatcher(16, token, mainThread));
            return true;
        } catch (Throwable t) {
            // Any reflective failure, including a null handle from ActivityRestarter, only returns
            // false; nothing is queued.
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
