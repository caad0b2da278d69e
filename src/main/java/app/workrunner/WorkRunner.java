/*
 * Pairs one worker with its WorkSpec and two future fields created with each runner.
 * onWorkFinished passes finished a flag telling whether result was set.
 */
package app.workrunner;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.b_2;
import androidx.work.m_2;

/** Runs one worker and keeps its result; finished tells whether a result came back. */
public class WorkRunner {
    public static final String TAG = "WorkerWrapper";
    public final b_2<ListenableWorker.Result> resultFuture = new b_2<>();
    public final b_2<Boolean> finished = new b_2<>();
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public m_2 result;

    public WorkRunner(WorkSpec workSpec, ListenableWorker worker) {
        this.workSpec = workSpec;
        this.worker = worker;
    }

    public void onWorkFinished() {
        // Passes true when result was assigned before this call and false while it is still null,
        // so result must be set before the call.
        finished.j(result != null);
    }
}
