/*
 * Before each test, event 1002's ids, app and account rows are stored and two downloads run,
 * filling the rows the tests look up, among them home screen widget 100205. One test opens that
 * tile through MyPostsFeedLoader and steps the sponsor screen with advanceScreen. It expects the
 * screen to finish and start BoothSearchActivity after the second widget. The other test starts
 * the screen directly for a tile expected to have no screen and checks the same fallback.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.database.EventDatabaseHelper;
import app.photo.PhotoHelper;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import common.MyPostsFeedLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.Analytics;
import standin.server.StandInServer;

/**
 * Event 1002's Sponsors tile carries a sponsor screen: the tile opens it, its widgets show one after another,
 * and after the last one the tile's own action (the exhibitor list) opens in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; the downloads in storeEvent run against it before each test.
        StandInServer.start();
    }

    /** Event 1002's account, config and home screen tiles, from the stand-in server. */
    @Before
    public void storeEvent() throws Exception {
        Analytics.setIds("1002", "100");
        save(AppInfo.class, new AppInfo(), "id", "1002", "eventID", "1002", "clientID", "100", "serverUrl",
                "https://www.conference-host.example");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1002", "appClientID", "100",
                "accountID", "5002", "accountKey", "K5002", "accountEventID", "1002", "accountClientID", "100");
        // Cleared after the rows are saved, so getConference and the first download start from
        // them.
        EventScribeApplication.clearCachedData();
        Conference conference = Conference.getConference("1002");
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(8, conference), 8));
        // Cleared again after the first download stores its rows, so the second download starts
        // from them.
        EventScribeApplication.clearCachedData();
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(23, Conference.getConference("1002")), 23));
    }

    @Test
    public void sponsorTileShowsItsWidgetsInTurnThenItsAction() throws Exception {
        com.j256.ormlite.dao.Dao<HomeScreenWidget, Long> widgets =
                EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoOf(HomeScreenWidget.class);
        // Looked up by id in the widget table the downloads filled.
        HomeScreenWidget tile = widgets.queryForId(100205L);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The tile is opened through the same loader as the home screen, and the activity it
        // starts is taken from the plain home activity.
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(tile);
        Intent intent = shadowOf(home).getNextStartedActivity();
        SponsorScreenActivity screen = Robolectric.buildActivity(SponsorScreenActivity.class, intent).setup().get();
        // Position over count: the first of two widgets.
        assertEquals("1 / 2", screen.indexDisplay.getText().toString());
        // The progress bar maximum expected for this tile's screen.
        assertEquals(40, screen.progressBar.getMax());

        // Advances without waiting on any timer: the first call moves to 2 / 2, and the second,
        // past the last widget, finishes the screen.
        SponsorScreenActivity.advanceScreen(screen);
        assertEquals("2 / 2", screen.indexDisplay.getText().toString());
        SponsorScreenActivity.advanceScreen(screen);
        assertTrue(screen.isFinishing());
        assertEquals(BoothSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tile with no sponsor screen opens the tile's own action in its place, and the closing screen pauses. */
    @Test
    public void tileWithoutAScreenFallsBackToItsActionAndPauses() throws Exception {
        // The only extra is the widget id, under "homeScreenWidgetId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SponsorScreenActivity.class)
                .putExtra("homeScreenWidgetId", 100202L);
        ActivityController<SponsorScreenActivity> screen = Robolectric.buildActivity(SponsorScreenActivity.class, intent).setup();
        // The screen is expected to be finishing right after setup, with no advance, since this
        // widget has no screen to show.
        assertTrue(screen.get().isFinishing());
        assertEquals(BoothSearchActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // The test passes only if pausing the already finishing screen doesn't throw.
        screen.pause();
    }
}
