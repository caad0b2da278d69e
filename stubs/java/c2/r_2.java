// Stands in for WorkManagerImpl (E = getInstance, i = enqueueUniqueWork).
package c2;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.Operation;
import androidx.work.WorkManager;

public final class r_2 {
    private final WorkManager workManager;

    private r_2(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static r_2 E(Context context) {
        return new r_2(WorkManager.getInstance(context));
    }

    public Operation i(String uniqueWorkName, ExistingWorkPolicy policy, androidx.work.OneTimeWorkRequest request) {
        return workManager.enqueueUniqueWork(uniqueWorkName, policy, request);
    }
}
