package com.velnevio.mydefaultpname.background;

import app.schedules.ScheduleSyncTask;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Background job: 0 "Presentations" syncs the schedule; 1 "McLippert" has no download in this
 * tree and is never due.
 */
public class LeadSettingsActivity2 implements ServiceTask {
    private final PresenterSaveTask bp;
    private final int kind;

    public LeadSettingsActivity2(PresenterSaveTask bp, BackgroundLog log, int kind) {
        this.bp = bp;
        this.kind = kind;
    }

    @Override
    public boolean shouldExecute() {
        return kind == 0 && SyncJobs.conference(bp) != null;
    }

    @Override
    public void execute() {
        Conference conference = SyncJobs.conference(bp);
        if (conference != null) {
            new ScheduleSyncTask(conference).execute();
        }
    }
}
