package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work that nobody waits on.
 */
public final class WorkerThreadPool {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private WorkerThreadPool() {
    }
}
