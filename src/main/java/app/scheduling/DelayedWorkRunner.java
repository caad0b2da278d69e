package app.scheduling;

import androidx.work.impl.Scheduler;

/** Hands delayed work to the scheduler once its delay has passed. */
public class DelayedWorkRunner {
    public static final String TAG = "DelayedWorkTracker";
    public final Scheduler scheduler;

    public DelayedWorkRunner(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
