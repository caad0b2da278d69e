/*
 * Checks that notes typed on the poster screen are queued when the screen is left, pushed to the
 * server, and fetched back. The test empties the event tables and the SyncData queue, then stores
 * an account, a config, an app row and two posters. It opens poster 4001 through
 * PresentationNavigator.openPoster, types notes, and destroys the screen. It waits until no queue
 * row is left unsynced and counts the synced rows per data type. Finally it blanks the local notes
 * and runs ContentSyncTask, expecting the typed text to come back from the server.
 */
package com.velnevio.mydefaultpname.posters;

import static app.database.Rows.row;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.posters.notes.ContentSyncTask;
import app.tasks.AppDataDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;

import navigation.PresentationNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** The poster screen as the poster details open it: notes edited there are queued on leaving, pushed and come back. */
@RunWith(RobolectricTestRunner.class)
public class PosterShowTest {

    private static final String EVENT = "1001";
    private final Application context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the whole class, not once per test.
        StandInServer.start();
    }

    /**
     * Counts the queue rows of one dataType whose synced column is "1"; unsynced rows with "0" are
     * not counted.
     */
    private long synced(Dao<SyncData, Integer> queue, String type) throws Exception {
        return queue.queryBuilder().where().eq("dataType", type).and().eq("synced", "1").countOf();
    }

    @Test
    public void editedNotesArePushedWhenTheScreenIsLeft() throws Exception {
        Dao<SyncData, Integer> queue = EventDatabaseHelper.getInstance(context).daoOf(SyncData.class);
        Dao<PosterData, String> posters = EventDatabaseHelper.getInstance(context).daoOf(PosterData.class);
        for (Dao<?, ?> table : new Dao<?, ?>[] {new TypedDaoProvider(context, 4).getDao(), new TypedDaoProvider(context, 6).getDao(),
                new AppDataDao(context, 8).getDao(), posters, queue}) {
            // The queue is emptied along with the event tables, so the counts below see only rows
            // this test queues.
            table.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) table).getTableName() + "`");
        }
        row(new TypedDaoProvider(context, 4), "id", "1", "appEventID", EVENT, "appClientID", "100", "accountID", "5001",
                "accountEventID", EVENT, "accountClientID", "100", "accountKey", "K5001", "accountFirstName", "Ada",
                "accountLastName", "Lane", "accountEmail", "ada@example.org");
        row(new TypedDaoProvider(context, 6), "appEventID", EVENT, "appClientID", "100", "killTraffic", "0", "hasPosters", "1");
        row(new AppDataDao(context, 8), "id", "1", "eventID", EVENT, "clientID", "100",
                "serverUrl", "https://www.conference-host.example");
        prefs.Analytics.setIds(EVENT, "100");
        EventScribeApplication.clearCachedData();
        row(new AppDataDao(context, 7), "posterID", "4001", "appEventID", EVENT, "notes", "",
                "posterExists", "1", "posterFilename", "https://www.conference-host.example/posters/4001.jpg");
        row(new AppDataDao(context, 7), "posterID", "4002", "appEventID", EVENT, "notes", "");

        PresentationNavigator.openPoster(context, posters.queryForId("4001"));
        Intent opened = shadowOf(context).getNextStartedActivity();
        ActivityController<PosterShowActivity> screen = Robolectric.buildActivity(PosterShowActivity.class, opened).setup();
        // Notes are set through the screen's edit text, the same path as typing.
        screen.get().notesEditText.setText("Check the control group");
        // Leaving the screen through pause, stop and destroy is the step that queues the notes;
        // nothing is queued before this line.
        screen.pause().stop().destroy();

        // Polls every 50 ms for at most 10 s while any row still has synced "0". Idling the main
        // looper each round runs callbacks the sync posts there.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && queue.queryForEq("synced", "0").size() > 0; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Leaving the screen is expected to queue exactly one notes row and one poster row, and
        // both must end up synced.
        assertEquals(1, synced(queue, "PosterNotesData"));
        assertEquals(1, synced(queue, "PosterData"));

        // Every poster's notes are blanked in the local table, so any notes found afterwards can
        // only have come from the server.
        posters.executeRaw("UPDATE `PosterData` SET notes = ''");
        // ContentSyncTask is run directly and must report true before poster 4001's notes are read
        // back.
        assertEquals(true, new ContentSyncTask(0, Conference.getConference(EVENT)).execute());
        assertEquals("Check the control group", posters.queryForId("4001").getNotes());
    }
}
