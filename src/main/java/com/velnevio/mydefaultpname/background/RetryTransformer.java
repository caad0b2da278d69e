/*
 * Due whenever the run's config resolves to a conference; kind picks which download type runs.
 */
package com.velnevio.mydefaultpname.background;

/** Background job: 0 "Attendees" downloads attendees, 1 "Leaderboard" the leaderboard. */
public class RetryTransformer implements ServiceTask {
    private final PresenterSaveTask bp;
    private final int kind;

    public RetryTransformer(PresenterSaveTask bp, BackgroundLog log, int kind) {
        this.bp = bp;
        this.kind = kind;
    }

    @Override
    public boolean shouldExecute() {
        return SyncJobs.conference(bp) != null;
    }

    @Override
    public void execute() {
        // Any kind other than 0, not only 1, falls to the leaderboard download type.
        SyncJobs.download(bp, kind == 0 ? SyncJobs.DOWNLOAD_ATTENDEES : SyncJobs.DOWNLOAD_LEADERBOARD);
    }
}
