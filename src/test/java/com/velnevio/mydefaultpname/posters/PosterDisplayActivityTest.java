/*
 * Checks that tapping a stored poster in the poster list opens PosterDisplayActivity with its
 * title and room, and starts the poster player with assets fetched from the server. The event,
 * config, account and poster rows are stored through save, and the caches are cleared. Then
 * PosterSearchActivity is opened through PresentationNavigator.openPosters, and its first row is
 * clicked once the list has loaded. The test reads the resulting display screen, then drains
 * started services until the PosterExoPlayerService intent appears. It checks that intent's audio
 * and caption extras. Each screen is destroyed in a finally block.
 */
package com.velnevio.mydefaultpname.posters;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.EventDatabaseHelper;
import app.xml.BaseXmlHandler;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import navigation.PresentationNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.Analytics;
import standin.server.StandInServer;

/** A stored poster of the opened event 1001, tapped in the poster list; its assets come from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PosterDisplayActivityTest {
    private static final String SERVER = "https://www.conference-host.example";

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void posterScreenShowsThePosterAndPlaysTheAssetsItFetched() throws Exception {
        StandInServer.start();
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", SERVER);
        // The eventJson sets posterSettings.showDateTime to "False" for this event.
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "labels", "", "hasPosters", "1",
                "posterAudio", "1", "posterEventId", "1001", "posterClientId", "100", "eventJson", "{\"posterSettings\":{\"showDateTime\":\"False\"}}");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1001", "accountClientID", "100");
        // The poster row has no audio or caption columns, yet the player extras asserted below
        // hold server URLs, so those values can only arrive through the fetch.
        PosterData poster = save(PosterData.class, new PosterData(), "posterID", "91", "appEventID", "1001",
                "posterHarvesterPID", "H91", "posterTitle", "Stent outcomes", "posterNumber", "12", "room", "Hall B");
        // Cleared after the rows are stored, so the screens read this event instead of cached
        // data.
        EventScribeApplication.clearCachedData();

        PresentationNavigator.openPosters(context, 1, null);
        ActivityController<PosterSearchActivity> list =
                Robolectric.buildActivity(PosterSearchActivity.class, shadowOf(context).getNextStartedActivity()).setup();
        Intent opened = null;
        try {
            // Polls for up to 50 rounds of 100 ms (5 s). Idling the main looper delivers the
            // list's load. The first row is clicked as soon as one exists, and the loop ends once
            // that click has started an activity.
            for (int i = 0; i < 50 && opened == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView rows = list.get().getRecyclerView();
                if (rows.getChildCount() > 0) {
                    rows.getChildAt(0).performClick();
                    opened = shadowOf(list.get()).getNextStartedActivity();
                }
            }
        } finally {
            // The list is torn down even when the wait throws, so it does not stay alive into the
            // later steps.
            list.pause().stop().destroy();
        }
        // If no row ever appeared, opened is still null and this line throws a
        // NullPointerException instead of an assertion failure.
        assertEquals(PosterDisplayActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PosterDisplayActivity> controller =
                Robolectric.buildActivity(PosterDisplayActivity.class, opened).setup();
        try {
            PosterDisplayActivity screen = controller.get();
            // The title puts posterNumber in parentheses before posterTitle: 12 and "Stent
            // outcomes" give "(12) Stent outcomes".
            assertEquals("(12) Stent outcomes", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
            assertEquals("Location: Hall B", ((TextView) screen.findViewById(R.id.room_tv)).getText().toString());

            Intent player = null;
            // Polls for up to 100 rounds of 100 ms. Each round drains every started service and
            // keeps only the intent whose component is PosterExoPlayerService, because other
            // services may be started before it.
            for (int i = 0; i < 100 && player == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                for (Intent started; (started = shadowOf(context).getNextStartedService()) != null; ) {
                    if (PosterExoPlayerService.class.getName().equals(started.getComponent().getClassName())) {
                        player = started;
                    }
                }
            }
            assertNotNull("the poster's player was not started", player);
            assertEquals(SERVER + "/media/poster.wav", player.getStringExtra("localMp3UriExtra"));
            assertEquals(SERVER + "/media/poster.vtt", player.getStringExtra("networkVTTUriExtra"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

}
