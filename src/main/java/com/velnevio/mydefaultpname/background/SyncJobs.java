package com.velnevio.mydefaultpname.background;

import com.velnevio.mydefaultpname.conference.Conference;

/** What the background jobs share: the event of the run and a content download of one type. */
final class SyncJobs {
    // app.posters.notes.ContentSyncTask type codes
    static final int UPDATE_CURRENT_ACCOUNT_INFO = 3;
    static final int DOWNLOAD_ATTENDEES = 11;
    static final int DOWNLOAD_EXHIBITORS = 16;
    static final int DOWNLOAD_LEADERBOARD = 21;
    static final int DOWNLOAD_POSTERS = 23;

    private SyncJobs() {
    }

    static Conference conference(PresenterSaveTask bp) {
        return bp.info == null ? null : Conference.getConference(bp.info.getAppEventID());
    }

    static void download(PresenterSaveTask bp, int type) {
        Conference conference = conference(bp);
        if (conference != null) {
            new app.posters.notes.ContentSyncTask(type, conference).execute();
        }
    }
}
