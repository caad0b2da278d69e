/*
 * Drives the document list from start to finish. It seeds the app, config and account rows for
 * event 1001, downloads the config through ConfigDownloader, then opens the document tile with
 * MyPostsFeedLoader from a bare activity and replays the intent it started. The list's rows are
 * polled until two titles appear. A click on the second row must then start the details screen
 * showing that document's title, group and text.
 */
package com.velnevio.mydefaultpname.documents;

import static app.database.Rows.save;
import static app.database.Rows.clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.EventDatabaseHelper;
import app.photo.PhotoHelper;
import app.xml.BaseXmlHandler;

import com.google.gson.Gson;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import common.MyPostsFeedLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/** The document list as its home tile opens it over the event's downloaded documents; a row opens its details. */
@RunWith(RobolectricTestRunner.class)
public class DocumentSearchTest {
    /**
     * Saved as the AppInfo row's serverUrl before the config download runs.
     */
    private static final String SERVER = "https://www.conference-host.example";
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so the config download in the test has a server
        // running.
        StandInServer.start();
    }

    @Test
    public void tileListsTheDownloadedDocumentsAndARowShowsItsDetails() throws Exception {
        // Sets the current event and client ids to 1001 and 100, the same pair that every row
        // saved below carries.
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", SERVER);
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "hasDocumentData", "1");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1001", "accountClientID", "100");
        // Cached data is dropped and the DocumentData table is emptied, so the list can show only
        // what the download below stores, not rows left by an earlier test.
        EventScribeApplication.clearCachedData();
        clear(DocumentData.class);
        // reportDownload must return true, and the same number, 27, goes to both createDownloader
        // and reportDownload.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(27, Conference.getConference("1001")), 27));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The tile is parsed from JSON with only its id, title and action set.
        HomeScreenWidget tile = new Gson().fromJson("{\"id\":100104,\"title\":\"Documents\",\"action\":45}", HomeScreenWidget.class);
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(tile);
        // The intent the loader started from the bare activity is replayed into a real
        // DocumentSearchActivity.
        DocumentSearchActivity list = Robolectric.buildActivity(DocumentSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.getRecyclerView();
        List<String> titles = new ArrayList<>();
        // Up to 100 passes of idling plus a 50 ms sleep, about five seconds, let the loading
        // finish. The titles are re-read from scratch on each pass, and the loop stops once at
        // least two rows are laid out.
        for (int i = 0; i < 100 && titles.size() < 2; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            titles.clear();
            for (int r = 0; r < rows.getChildCount(); r++) {
                titles.add(((TextView) rows.getChildAt(r).findViewById(R.id.row_title_tv)).getText().toString());
            }
        }
        // Order matters: Venue map must be the first row and Abstracts the second.
        assertEquals(List.of("Venue map", "Abstracts"), titles);

        // Index 1 is the Abstracts row, and its details below carry the longer title Abstract
        // book.
        rows.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        DocumentDetailsActivity details = Robolectric.buildActivity(DocumentDetailsActivity.class, opened).setup().get();
        assertEquals("Abstract book", details.documentTitle.getText().toString());
        assertEquals("Programme", details.documentGroup.getText().toString());
        assertEquals("Every accepted abstract", details.documentDetails.getText().toString());
    }
}
