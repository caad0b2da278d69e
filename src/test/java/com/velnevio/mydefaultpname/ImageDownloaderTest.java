/*
 * Tests for the bulk poster image download opened from a home-screen tile. Before each test, event
 * 1001 is saved with posters enabled and an account, any settings row is removed, the cache is
 * cleared and the event's data is downloaded. openPostersTile opens the screen the way the tile
 * does: MyPostsFeedLoader opens a widget parsed from JSON, and the activity is built from the
 * intent that this starts. awaitStatus polls the status text until it matches. One test checks
 * which URLs are fetched and that a second run fetches nothing; the other turns on wifi-only over
 * a cellular-only network and expects a refusal.
 */
package com.velnevio.mydefaultpname;

import static app.database.Rows.clear;
import static app.database.Rows.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.photo.PhotoHelper;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import common.MyPostsFeedLoader;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import prefs.Analytics;
import standin.server.StandInServer;

/** The bulk image download that the Download Posters tile opens. */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {
    private static final String SERVER = "https://www.conference-host.example";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Event 1001's posters downloaded, no settings row yet (downloads over any network). */
    @Before
    public void storePosters() throws Exception {
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", SERVER);
        // hasPosters "1" and the poster event and client ids point the poster download at this
        // same event 1001.
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "hasPosters", "1",
                "posterEventId", "1001", "posterClientId", "100");
        // The poster quality named in the test below belongs to this account.
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1001", "accountClientID", "100", "accountAccessLevel", "1");
        // With no settings row, the download is not limited to Wi-Fi.
        clear(SettingsInfo.class);
        EventScribeApplication.clearCachedData();
        // Setup fails right away if this download does not report success, so each test starts
        // with the event's data stored.
        assertEquals(true, ConfigDownloader.reportDownload(PhotoHelper.createDownloader(2, Conference.getConference("1001")), 2));
    }

    private ImageDownloaderActivity openPostersTile() {
        // A plain activity takes the home screen's place, only so there is something to start the
        // intent from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson builds the tile from JSON with the same id, title and action fields a home screen
        // tile has; the loader turns it into an activity start.
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(
                new Gson().fromJson("{\"id\":1,\"title\":\"Download Posters\",\"action\":54}", HomeScreenWidget.class));
        Intent opened = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ImageDownloaderActivity.class, opened).setup().get();
    }

    private static void awaitStatus(ImageDownloaderActivity screen, String status) throws Exception {
        // Up to 500 rounds of 20 ms, about 10 s; contentEquals compares against the CharSequence
        // without converting it to a String.
        for (int i = 0; i < 500 && !status.contentEquals(screen.statusView.getText()); i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout this assertion reports the text the screen actually shows.
        assertEquals(status, screen.statusView.getText().toString());
    }

    @Test
    public void postersTileFetchesEveryPosterImage() throws Exception {
        ImageDownloaderActivity screen = openPostersTile();
        // pendingUrls holds the images this run fetched: three posters, each under the 0800
        // quality folder.
        awaitStatus(screen, "All posters have been downloaded.");
        // At the account's poster quality, 0800.
        assertEquals(List.of(SERVER + "/app/images/1001/0800/poster91.png", SERVER + "/app/images/1001/0800/poster94.png",
                SERVER + "/app/images/1001/0800/poster95.png"), screen.pendingUrls);

        // Cached images are not fetched again.
        ImageDownloaderActivity again = openPostersTile();
        // The second screen reads the same cache, so the assertion after it shows that no image is
        // queued again.
        awaitStatus(again, "All posters have been downloaded.");
        assertEquals(0, again.pendingCount);
    }

    @Test
    public void wifiOnlyRefusesWithoutWifi() throws Exception {
        // The settings' Use Cellular Data for Large Files off; the device has no Wi-Fi connection.
        SettingsInfo settings = new SettingsInfo();
        // Turns wifi-only on; the cache is cleared after saving so the screen reads the new row.
        settings.setWifiOnly(true);
        save(SettingsInfo.class, settings);
        EventScribeApplication.clearCachedData();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // The active network reports only a cellular transport, so it has no Wi-Fi.
        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), cellular);
        ImageDownloaderActivity screen = openPostersTile();
        // The screen finishes inside setup and shows a toast; null pendingUrls shows that no
        // download list was ever built.
        assertTrue(screen.isFinishing());
        assertEquals("Cannot download if wifi is not connected.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.pendingUrls);
    }
}
