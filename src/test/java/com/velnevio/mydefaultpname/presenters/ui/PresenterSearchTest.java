/*
 * Exercises the presenter screens under Robolectric with event 1001's downloaded data. Before each
 * test the event, config and account rows are saved, the cached data is cleared, the conference is
 * loaded, three downloads are run and all presenters are queried. The tests then open screens
 * through the navigator or directly, take each started intent from the application shadow and
 * build the next activity from it. Lists are filled after setup returns, so each check first waits
 * through await, which idles the main looper, and lays out the RecyclerView before reading its
 * child rows.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.photo.PhotoHelper;
import app.presenters.BannerHolder;
import app.xml.BaseXmlHandler;

import com.j256.ormlite.dao.Dao;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;

import java.util.List;
import java.util.function.BooleanSupplier;

import navigation.PresentationNavigator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/** Event 1001's downloaded speakers: the list the navigator opens for several presenters, and one speaker's details. */
@RunWith(RobolectricTestRunner.class)
public class PresenterSearchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Conference conference;
    /**
     * Every presenter of the conference, queried once per test in openEventAndDownload and handed
     * unchanged to the navigator in the list test.
     */
    private List presenters;

    /**
     * Runs once for the class, so the server answers the downloads of every test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void openEventAndDownload() throws Exception {
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100",
                "serverUrl", "https://www.conference-host.example");
        // The labels value is kept as written, with "@@@" separating its parts.
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "uto", "0", "hasPresentations", "1",
                "slideFmt", "1", "killTraffic", "0", "labels", "0@@@Speaker@@@2@@@3");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100", "accountID", "9001",
                "accountEventID", "1001", "accountClientID", "100", "accountAccessLevel", "1", "role", "1");
        // Called after the rows are saved and before the conference is loaded, so the next line
        // sees this test's rows.
        EventScribeApplication.clearCachedData();
        conference = Conference.getConference("1001");
        // Each of the three download types, built by PhotoHelper for this conference, must report
        // success before any test body runs.
        for (int type : new int[] {6, 12, 1}) {
            assertEquals(true, ConfigDownloader.reportDownload(PhotoHelper.createDownloader(type, conference), type));
        }
        // An empty QueryParams sets no condition, so every presenter row of the conference is
        // returned.
        presenters = new PresenterRepository(app, conference).query(new QueryParams());
    }

    /**
     * Polls the condition, idling the main looper between checks every 20 ms, for at most 10 000
     * ms. On timeout it returns without failing, so the assertion that follows reports the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Several presenters open the list, sorted by last name; a tap lists that speaker's presentations. */
    @Test
    public void listTapShowsTheSpeakersPresentations() throws Exception {
        // The navigator only records the start request, so the intent is taken from the
        // application shadow and built into the activity by hand.
        PresentationNavigator.openPresenters(app, null, conference, presenters, conference.getConfig(), false);
        PresenterSearchActivity list = Robolectric.buildActivity(PresenterSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.getRecyclerView();
        // Five rows are expected once the adapter exists.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        // The side index: a label per first letter of the last names.
        android.widget.LinearLayout index = list.findViewById(R.id.sideIndex);
        await(() -> index.getChildCount() > 1);
        // The number of side index children must match the number of list items the screen keeps.
        assertEquals(list.getListItems().size(), index.getChildCount());
        // Without measure and layout the RecyclerView has no child views, and getChildAt would
        // return null; 480 by 800 pixels leaves room for the rows checked.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("Chen Li", ((TextView) rows.getChildAt(0).findViewById(R.id.row_title_tv)).getText().toString());
        // The subhead is read from the second shown row.
        assertEquals("City Hospital", ((TextView) rows.getChildAt(1).findViewById(R.id.row_subhead_tv)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent results = shadowOf(app).getNextStartedActivity();
        // Tapping the first row starts the presentation search with searchOption 8 inside the
        // "bundle" extra.
        assertEquals(8, results.getBundleExtra("bundle").getInt("searchOption"));
        PresentationSearchActivity found = Robolectric.buildActivity(PresentationSearchActivity.class, results).setup().get();
        // presentationList stays null until the search screen has loaded its results.
        await(() -> found.presentationList != null);
        assertEquals(1, found.presentationList.size());
        assertEquals("Valve repair outcomes", found.presentationList.get(0).getTitle());
    }

    /** Browse Speakers: the speakers' cities; a city's row lists that city's speakers only. */
    @Test
    public void cityRowListsItsSpeakers() throws Exception {
        // Built without an intent, as the browse screen opens on its own.
        BrowsePresentationSpeakersActivity browse = Robolectric.buildActivity(BrowsePresentationSpeakersActivity.class).setup().get();
        RecyclerView rows = browse.getRecyclerView();
        // Four city rows are expected at the first level.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("Austin", ((TextView) rows.getChildAt(0).findViewById(R.id.row_title_tv)).getText().toString());

        rows.getChildAt(0).performClick();
        // The list field becomes a BannerHolder once the tapped city's speakers are shown, which
        // marks the second level as loaded.
        await(() -> browse.list instanceof BannerHolder);
        // The adapter's rows changed after the tap, so the list is laid out again before its
        // children are read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Two speakers belong to Austin, in the order Ada Moreno, then Dara Singh.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Ada Moreno", ((TextView) rows.getChildAt(0).findViewById(R.id.row_title_tv)).getText().toString());
        assertEquals("Dara Singh", ((TextView) rows.getChildAt(1).findViewById(R.id.row_title_tv)).getText().toString());
    }

    /** A presenter row of a presentation opens that speaker's details: name, organization and bio above their presentations. */
    @Test
    public void presenterRowOpensTheDetails() throws Exception {
        // Presentation 702 is opened through the navigator, and its screen is built from the
        // captured intent.
        PresentationNavigator.openPresentation(app, "702");
        PresentationDisplayActivity presentation = Robolectric.buildActivity(PresentationDisplayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((ViewGroup) presentation.findViewById(R.id.presenter_holder_ll)).getChildAt(0).performClick();
        // The click on the first presenter row of presenter_holder_ll starts the details screen,
        // taken from the application shadow.
        PresenterDetailsActivity details = Robolectric.buildActivity(PresenterDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = details.getListView();
        // The name, organization and bio are read only once the speaker list adapter has been set.
        await(() -> details.speakerListAdapter != null);
        assertEquals("Ben Okafor", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("North Clinic", ((TextView) details.findViewById(R.id.organization)).getText().toString());
        assertEquals("Cardiac imaging.", ((TextView) details.findViewById(R.id.bio)).getText().toString());
        // Position 1 of the list view holds the speaker's presentation, checked by title.
        assertEquals("Imaging advances", ((Presentation) list.getItemAtPosition(1)).getTitle());
    }
}
