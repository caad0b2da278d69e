package sync;

import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.background.PresenterSaveTask;
import com.velnevio.mydefaultpname.background.ServiceTask;

import java.util.concurrent.TimeUnit;

/**
 * Runs a background job when its log is due: intervalMinutes after the last download, or always
 * when forced. Each run is recorded in the log.
 */
public class LoggedServiceTask implements ServiceTask {
    private final PresenterSaveTask bp;
    private final ServiceTask task;
    private final BackgroundLog log;
    private final int intervalMinutes;
    private final boolean force;

    public LoggedServiceTask(PresenterSaveTask bp, ServiceTask task, BackgroundLog log, int intervalMinutes, boolean force) {
        this.bp = bp;
        this.task = task;
        this.log = log;
        this.intervalMinutes = intervalMinutes;
        this.force = force;
    }

    @Override
    public boolean shouldExecute() {
        long since = System.currentTimeMillis() - log.getLastDownloadedTimestamp();
        return (force || since >= TimeUnit.MINUTES.toMillis(intervalMinutes)) && task.shouldExecute();
    }

    @Override
    public void execute() {
        task.execute();
        log.setLastDownloadedTimestamp(System.currentTimeMillis());
        bp.dataManager.update(log);
    }
}
