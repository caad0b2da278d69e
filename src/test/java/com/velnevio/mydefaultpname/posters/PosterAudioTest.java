/*
 * Checks that a poster's recording plays once the poster screen asks for it. The test empties and
 * refills the tables with one account row, one config row with posterAudio on, one app row and
 * poster 91. It then builds PosterExoPlayerService with the poster's audio and caption URIs, and
 * opens PosterShowActivity through PresentationNavigator.openPoster. It advances the main looper
 * and real time together until both the screen's audioPlaying flag and the player report playing.
 * Teardown destroys the screen before the player.
 */
package com.velnevio.mydefaultpname.posters;

import static app.database.Rows.row;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.data.dao.TypedDaoProvider;
import app.tasks.AppDataDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;

import java.time.Duration;

import navigation.PresentationNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.database.EventDatabaseHelper;
import standin.server.StandInServer;

/** A poster's recording: the player the poster details start plays it once the poster screen asks for it. */
@RunWith(RobolectricTestRunner.class)
public class PosterAudioTest {
    /**
     * SERVER is the prefix of every URL column below, and EVENT fills every event id column, so
     * all rows belong to one event.
     */
    private static final String SERVER = "https://www.conference-host.example", EVENT = "1001";
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void posterScreenPlaysTheRecordingOnThePlayer() throws Exception {
        StandInServer.start();
        // The poster DAO is kept so that it is emptied with the other tables and can read poster
        // 91 back as an entity.
        Dao<PosterData, String> posters = EventDatabaseHelper.getInstance(context).daoOf(PosterData.class);
        for (Dao<?, ?> table : new Dao<?, ?>[] {new TypedDaoProvider(context, 4).getDao(), new TypedDaoProvider(context, 6).getDao(),
                new AppDataDao(context, 8).getDao(), posters}) {
            // Raw DELETE by table name empties each table, so rows left by other tests cannot mix
            // in; the cast to BaseDaoImpl is only there to read the table name.
            table.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) table).getTableName() + "`");
        }
        row(new TypedDaoProvider(context, 4), "id", "1", "appEventID", EVENT, "appClientID", "100", "accountID", "5001",
                "accountEventID", EVENT, "accountClientID", "100", "accountKey", "K5001");
        row(new TypedDaoProvider(context, 6), "appEventID", EVENT, "appClientID", "100", "killTraffic", "0",
                "hasPosters", "1", "posterAudio", "1");
        row(new AppDataDao(context, 8), "id", "1", "eventID", EVENT, "clientID", "100", "serverUrl", SERVER);
        prefs.Analytics.setIds(EVENT, "100");
        // Cached data is cleared after the account, config and app rows are stored and before the
        // poster is added, so the application rereads the new event rows.
        EventScribeApplication.clearCachedData();
        row(new AppDataDao(context, 7), "posterID", "91", "appEventID", EVENT, "notes", "", "posterExists", "1",
                "posterFilename", SERVER + "/posters/91.png",
                "audioFile", SERVER + "/media/poster.wav", "captionsFile", SERVER + "/media/poster.vtt");
        // Reading the row back as PosterData gives the entity whose getAudioUri and
        // getCaptionsFile feed the player's extras.
        PosterData poster = posters.queryForId("91");

        // The player as the poster details start it (ProfileSubmitTask), then the poster screen, which asks it to play.
        ServiceController<PosterExoPlayerService> player = Robolectric.buildService(PosterExoPlayerService.class,
                new Intent(context, PosterExoPlayerService.class)
                        .putExtra("localMp3UriExtra", poster.getAudioUri(EventScribeApplication.getConfigInfo()))
                        .putExtra("networkVTTUriExtra", poster.getCaptionsFile())).create().startCommand(0, 1);
        PresentationNavigator.openPoster(context, poster);
        ActivityController<PosterShowActivity> screen = Robolectric.buildActivity(PosterShowActivity.class,
                shadowOf(context).getNextStartedActivity()).setup();
        // The player's own thread waits on the device's clock, which runs as the main looper's time goes by.
        for (int i = 0; i < 200 && !(screen.get().audioPlaying && player.get().getPlayer().isPlaying()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Both conditions are asserted again because the loop also stops when its count runs out.
        assertTrue(player.get().getPlayer().isPlaying());
        assertTrue(screen.get().audioPlaying);
        screen.pause().stop().destroy();
        player.destroy();
    }
}
