// Stands in for datatransport's SafeLoggingExecutor under the app's name (kind 2): runs each task on the wrapped
// executor and logs what a task throws instead of letting it end the thread.
package exec;

import android.util.Log;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
    private final Executor executor;
    public final int kind;

    public ExecutorWrapper(Executor executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                Log.e("ExecutorWrapper", "Background execution failure.", e);
            }
        });
    }
}
