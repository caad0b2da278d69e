// Stands in for androidx.work.WorkerFactory.
package androidx.work;

import android.content.Context;

public abstract class w_2 extends WorkerFactory {

    /** Creates the worker with the parameters' factory, falling back to reflection. */
    public static ListenableWorker a(Context context, String workerClassName, WorkerParameters parameters) {
        return parameters.getWorkerFactory().createWorkerWithDefaultFallback(context, workerClassName, parameters);
    }
}
