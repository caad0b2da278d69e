/*
 * Wraps the WorkManager of the application context and passes unique one-time requests straight
 * through to it. The given policy decides what happens when work of the same name is already
 * queued.
 */
package work;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.Operation;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;

/** Enqueues the app's one-time work on the process's WorkManager. */
public final class WorkScheduler {
    private final WorkManager workManager;

    private WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkScheduler getInstance(Context context) {
        // WorkManager is always given the application context, whatever context the caller passes,
        // and each call returns a new wrapper.
        return new WorkScheduler(WorkManager.getInstance(context.getApplicationContext()));
    }

    public Operation enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return workManager.enqueueUniqueWork(uniqueWorkName, policy, request);
    }
}
