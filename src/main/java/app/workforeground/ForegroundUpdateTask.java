/*
 * Holds what is needed to move one worker to the foreground before it starts: the context, its
 * WorkSpec, the worker and a foreground updater. Each task also gets a future field of its own.
 */
package app.workforeground;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.b_2;

/** Moves an important worker to the foreground before it starts. */
public class ForegroundUpdateTask {
    public static final String TAG = "WorkForegroundRunnable";
    public final b_2<Void> future = new b_2<>();
    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    /**
     * Typed as Object, so users must cast it before calling anything on it.
     */
    public final Object foregroundUpdater;

    public ForegroundUpdateTask(Context context, WorkSpec workSpec, ListenableWorker worker, Object foregroundUpdater) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
    }
}
