/*
 * Checks the presentation list in each search mode that a home tile starts, and the
 * sessions-by-date screen with its day filter. Before each test, an account, a config, an app row
 * and three presentations are stored. Tiles are opened through MyPostsFeedLoader on a bare host
 * activity. The intent each tile starts drives PresentationSearchActivity or
 * SessionBrowseByDateWithFilterActivity. Lists load asynchronously, so titles() idles the main
 * looper until an adapter exists, and reload() clears the adapter so that the next read waits for
 * fresh results.
 */
package com.velnevio.mydefaultpname.presentations;

import static app.database.Rows.clear;
import static app.database.Rows.row;
import static app.database.Rows.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.RadioGroup;

import app.background.PosterSpeakerRepository;

import com.google.gson.Gson;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SessionData;

import common.MyPostsFeedLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The presentation list's search modes as home tiles open them, the sessions by date with their day filter, and the bookmark filter. */
@RunWith(RobolectricTestRunner.class)
public class PresentationSearchModesTest {
    private static final String EVENT = "1001", CLIENT = "100";
    /**
     * The same strings fill the date columns and serve as the tags of the day buttons, which the
     * session test looks up with findViewWithTag.
     */
    private static final String FRIDAY = "Friday, May 8, 2026", SATURDAY = "Saturday, May 9, 2026";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The event's account, config and three presentations: two in Friday's session 901, one on Saturday in 904. */
    @Before
    public void storeEvent() throws Exception {
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", EVENT, "appClientID", CLIENT,
                "accountID", "5001", "accountEventID", EVENT, "accountClientID", CLIENT);
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", EVENT, "appClientID", CLIENT, "hasPresentations", "1");
        save(AppInfo.class, new AppInfo(), "id", "1", "eventID", EVENT, "clientID", CLIENT);
        // The presentation table is cleared before the three rows are written.
        clear(PresentationData.class);
        PresentationDao presentations = new PresentationDao(app, null);
        // presentationNumber and numberSorting differ here: P10 sorts as "010", and P2 as "002".
        presentation(presentations, "701", "Heart failure update", "P10", "010", "1778230800", "901", FRIDAY, "0");
        presentation(presentations, "702", "Imaging advances", "P2", "002", "1778232600", "901", FRIDAY, "1");
        presentation(presentations, "705", "Cardiac MRI in practice", "P4", "004", "1778317200", "904", SATURDAY, "0");
        prefs.Analytics.setIds(EVENT, CLIENT);
        EventScribeApplication.clearCachedData();
    }

    /**
     * Writes one presentation through Rows.row with scheduleCode "P". The end time is the start
     * plus 3600 s; for example, a start of 1778230800 gives an end of 1778234400.
     */
    private static void presentation(PresentationDao dao, String id, String title, String number, String numberSorting,
            String start, String session, String date, String bookmarked) throws Exception {
        row(dao, "presentationID", id, "appEventID", EVENT, "appClientID", CLIENT, "scheduleCode", "P", "title", title,
                "presentationTitleSorting", title, "presentationNumber", number, "numberSorting", numberSorting,
                "presentationTimeStartUNIX", start, "presentationTimeEndUNIX", String.valueOf(Long.parseLong(start) + 3600),
                "sessionID", session, "date", date, "bookmarked", bookmarked);
    }

    /** The screen that the home tile of this action code starts. */
    private Intent openTile(int action) {
        // A plain Activity hosts the loader, so the tile's intent is recorded on that host's
        // shadow and returned from there.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The widget is parsed from JSON that holds only an id, a title and the given action code,
        // so the action alone picks the screen.
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(
                new Gson().fromJson("{\"id\":1,\"title\":\"Tile\",\"action\":" + action + "}", HomeScreenWidget.class));
        return shadowOf(home).getNextStartedActivity();
    }

    /** The titles of the list's presentation rows once it has loaded. */
    private static List<String> titles(PresentationSearchActivity list) throws Exception {
        // Waits for up to 200 rounds of 20 ms (4 s) until an adapter is set. It can return early
        // only once loading has produced one.
        for (int i = 0; i < 200 && list.getListView().getAdapter() == null; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only Presentation items are collected; any other item type in the adapter is
            // skipped.
            if (adapter.getItem(i) instanceof Presentation) {
                titles.add(((Presentation) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    private static void reload(PresentationSearchActivity list) {
        // Removing the adapter makes the next titles() call wait for the adapter that the
        // following load sets, instead of reading the old one.
        list.getListView().setAdapter(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numberTileListsByPresentationNumber() throws Exception {
        Intent opened = openTile(12);
        PresentationSearchActivity list = Robolectric.buildActivity(PresentationSearchActivity.class, opened).setup().get();
        assertEquals(12, list.searchMode);
        // The expected order follows numberSorting: 002, 004, 010. Ordered by presentationNumber
        // as text, P10 would come before P2.
        assertEquals(List.of("Imaging advances", "Cardiac MRI in practice", "Heart failure update"), titles(list));
    }

    /** A speaker's presentations (mode 8) opened from the action code alone name no speaker, and list none. */
    @Test
    public void speakerModeWithoutSpeakerListsNothing() throws Exception {
        PresentationSearchActivity list = Robolectric.buildActivity(PresentationSearchActivity.class, openTile(8)).setup().get();
        assertEquals(List.of(), titles(list));
    }

    /** Happening now lists only what runs at this moment; with nothing running it closes. */
    @Test
    public void happeningNowListsThePresentationRunningNow() throws Exception {
        // With only the three stored rows, this screen is expected to finish at once.
        PresentationSearchActivity empty = Robolectric.buildActivity(PresentationSearchActivity.class, openTile(5)).setup().get();
        assertTrue(empty.isFinishing());

        // Divided by 1000 to get seconds, the unit of the UNIX time columns.
        long now = System.currentTimeMillis() / 1000;
        // This row starts 600 s before now and ends 3000 s after it, so it spans the current
        // moment.
        presentation(new PresentationDao(app, null), "706", "Echo with machine learning", "P5", "005",
                String.valueOf(now - 600), "904", SATURDAY, "0");
        PresentationSearchActivity running = Robolectric.buildActivity(PresentationSearchActivity.class, openTile(5)).setup().get();
        assertEquals(List.of("Echo with machine learning"), titles(running));
    }

    @Test
    public void bookmarkFilterKeepsTheBookmarkedPresentations() throws Exception {
        PresentationSearchActivity list = Robolectric.buildActivity(PresentationSearchActivity.class, openTile(16)).setup().get();
        // All three rows are listed before the filter is applied.
        assertEquals(3, titles(list).size());
        reload(list);
        // After the filter is clicked, only 702 remains, the only row stored with bookmarked "1".
        list.findViewById(R.id.bookmark_filter).performClick();
        assertEquals(List.of("Imaging advances"), titles(list));
    }

    /** Sessions by date: a day button keeps that day's sessions, and a session row lists the session's presentations. */
    @Test
    public void sessionsByDateFilterByDayAndOpenTheSession() throws Exception {
        // Sessions are cleared, and 901 and 904 are stored through the repository built with 1.
        clear(SessionData.class);
        PosterSpeakerRepository sessions = new PosterSpeakerRepository(app, null, 1);
        row(sessions, "sessionID", "901", "appEventID", EVENT, "name", "Opening Plenary", "date", FRIDAY,
                "timeStart", "9:00 AM", "timeStartUT", "1778230800");
        row(sessions, "sessionID", "904", "appEventID", EVENT, "name", "Imaging Workshop", "date", SATURDAY,
                "timeStart", "9:00 AM", "timeStartUT", "1778317200");
        SessionBrowseByDateWithFilterActivity byDate = Robolectric.buildActivity(SessionBrowseByDateWithFilterActivity.class,
                openTile(32)).setup().get();
        RadioGroup days = byDate.findViewById(R.id.footer_filter_group);
        assertEquals(3, days.getChildCount());
        days.findViewWithTag(FRIDAY).performClick();
        // Polls for up to 100 rounds of 20 ms until exactly one session is shown.
        for (int i = 0; i < 100 && byDate.shown.size() != 1; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Opening Plenary", byDate.shown.get(0).getSessionName());

        // Position 0 is clicked directly, and after the day filter it holds session 901.
        byDate.onItemClick(null, null, 0, 0);
        PresentationSearchActivity session = Robolectric.buildActivity(PresentationSearchActivity.class,
                shadowOf(byDate).getNextStartedActivity()).setup().get();
        // Only 701 and 702 have sessionID 901, so presentation 705 of session 904 must not appear.
        assertEquals(List.of("Heart failure update", "Imaging advances"), titles(session));
    }
}
