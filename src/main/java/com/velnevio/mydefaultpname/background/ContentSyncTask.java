package com.velnevio.mydefaultpname.background;

/**
 * Background job: 0 "Config" reloads the account and config, 1 "Posters" downloads posters,
 * 2 "Analytics" has no download in this tree and is never due.
 */
public class ContentSyncTask implements ServiceTask {
    private final PresenterSaveTask bp;
    private final int kind;

    public ContentSyncTask(PresenterSaveTask bp, BackgroundLog log, int kind) {
        this.bp = bp;
        this.kind = kind;
    }

    @Override
    public boolean shouldExecute() {
        return kind != 2 && SyncJobs.conference(bp) != null;
    }

    @Override
    public void execute() {
        SyncJobs.download(bp, kind == 0 ? SyncJobs.UPDATE_CURRENT_ACCOUNT_INFO : SyncJobs.DOWNLOAD_POSTERS);
    }
}
