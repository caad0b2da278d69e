package refresh;

import app.posters.notes.ContentSyncTask;

import com.velnevio.mydefaultpname.conference.Conference;

/** Runs one ContentSyncTask download (e.g. 3, the current account's info) for an event off the UI thread. */
public final class RefreshSettingsTask {

    private RefreshSettingsTask() {
    }

    public static void start(final int taskType, final String eventId) {
        new Thread(() -> {
            Conference conference = Conference.getConference(eventId);
            if (conference != null) {
                new ContentSyncTask(taskType, conference).execute();
            }
        }).start();
    }
}
