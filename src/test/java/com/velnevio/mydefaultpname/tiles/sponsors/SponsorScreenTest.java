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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/**
 * Event 1002's Sponsors tile carries a sponsor screen: the tile opens it, its widgets show one after another,
 * and after the last one the tile's own action (the exhibitor list) opens in its place. Its Snapshot tile (action
 * 34) opens the snapshot screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void sponsorTileShowsItsWidgetsInTurnThenItsAction() throws Exception {
        Analytics.setIds("1002", "100");
        save(AppInfo.class, new AppInfo(), "id", "1002", "eventID", "1002", "clientID", "100", "serverUrl",
                "https://www.conference-host.example");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1002", "appClientID", "100",
                "accountID", "5002", "accountKey", "K5002", "accountEventID", "1002", "accountClientID", "100");
        EventScribeApplication.clearCachedData();
        Conference conference = Conference.getConference("1002");
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(8, conference), 8));
        EventScribeApplication.clearCachedData();
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(23, Conference.getConference("1002")), 23));
        com.j256.ormlite.dao.Dao<HomeScreenWidget, Long> widgets =
                EventDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoOf(HomeScreenWidget.class);
        HomeScreenWidget tile = widgets.queryForId(100203L);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(tile);
        Intent intent = shadowOf(home).getNextStartedActivity();
        SponsorScreenActivity screen = Robolectric.buildActivity(SponsorScreenActivity.class, intent).setup().get();
        assertEquals("1 / 2", screen.indexDisplay.getText().toString());
        assertEquals(40, screen.progressBar.getMax());

        SponsorScreenActivity.advanceScreen(screen);
        assertEquals("2 / 2", screen.indexDisplay.getText().toString());
        SponsorScreenActivity.advanceScreen(screen);
        assertTrue(screen.isFinishing());
        assertEquals(BoothSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void snapshotTileOpensTheSnapshotScreen() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeScreenWidget tile = new com.google.gson.Gson().fromJson(
                "{\"id\":100204,\"title\":\"Snapshot\",\"action\":34}", HomeScreenWidget.class);
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(tile);
        assertEquals(com.velnevio.mydefaultpname.snapshot.SnapShotActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
