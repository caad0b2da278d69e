package app.leads;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch.RunnableDispatcher;

/** Runs submitted tasks one after another on a backing executor. */
public class VelriVikRepository implements Executor {
    public final Object lock = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public VelriVikRepository(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(new RunnableDispatcher(21, command, this));
            if (active == null) {
                release();
            }
        }
    }

    /** Starts the next queued task; call with lock held. */
    public void release() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
