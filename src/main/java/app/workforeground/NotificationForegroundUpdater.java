package app.workforeground;

import java.util.concurrent.Executor;

/** Runs foreground notification updates on the work task executor. */
public class NotificationForegroundUpdater {
    public final Executor taskExecutor;

    public NotificationForegroundUpdater(Executor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }
}
