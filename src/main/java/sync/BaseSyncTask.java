package sync;

import com.velnevio.mydefaultpname.conference.Conference;

import downloads.DataDownloader;

/**
 * A download step for one event: it runs sync() when isSyncNeeded() says it is due.
 */
public abstract class BaseSyncTask implements DataDownloader {
    public Conference conference;

    public BaseSyncTask(Conference conference) {
        this.conference = conference;
    }

    public abstract boolean sync();

    public abstract boolean isSyncNeeded();

    /** Runs the step if it is due; true when it ran and succeeded. */
    public boolean execute() {
        return isSyncNeeded() && sync();
    }

    @Override
    public boolean isFaqReady() {
        return isSyncNeeded();
    }

    @Override
    public boolean downloadFaqFile() {
        return sync();
    }
}
