/*
 * Due whenever the run's config resolves to a conference; kind 0 hands that conference to an l_2
 * and calls q, and any other kind downloads exhibitors.
 */
package com.velnevio.mydefaultpname.background;

import androidx.room.l_2;

/** Background job: 0 "AutoSync" starts the event-info sync, 1 "Exhibitors" downloads exhibitors. */
public class SyncTask implements ServiceTask {
    private final PresenterSaveTask bp;
    private final int kind;

    public SyncTask(PresenterSaveTask bp, BackgroundLog log, int kind) {
        this.bp = bp;
        this.kind = kind;
    }

    @Override
    public boolean shouldExecute() {
        return SyncJobs.conference(bp) != null;
    }

    @Override
    public void execute() {
        // Only kind 0 is handled here; every other kind, not only 1, goes to the exhibitors
        // download.
        if (kind == 0) {
            l_2 syncer = new l_2(bp.appContext);
            syncer.f = SyncJobs.conference(bp);
            syncer.q();
        } else {
            SyncJobs.download(bp, SyncJobs.DOWNLOAD_EXHIBITORS);
        }
    }
}
