package com.velnevio.mydefaultpname.booths;

import static app.database.Rows.clear;
import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;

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
 * The exhibitor list as event 1002's home tile opens it over the downloaded booths, in sections by letter; a row opens its details,
 * whose staff row opens that staff member's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BoothSearchTest {
    /**
     * The server base, saved as the event's serverUrl and used to build the map image address.
     */
    private static final String SERVER = "https://www.conference-host.example";
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void tileListsTheDownloadedBoothsARowShowsItsDetailsAndABookmarkIsQueued() throws Exception {
        Analytics.setIds("1002", "100");
        save(AppInfo.class, new AppInfo(), "id", "1002", "eventID", "1002", "clientID", "100", "serverUrl", SERVER);
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1002", "appClientID", "100", "hasExhibitors", "1",
                "showExBooths", "1");
        // Account 9001 with key K9 for event 1002; both values reappear in the bookmark's sync
        // parameters.
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1002", "appClientID", "100",
                "accountID", "9001", "accountKey", "K9", "accountEventID", "1002", "accountClientID", "100");
        EventScribeApplication.clearCachedData();
        clear(BoothData.class);
        clear(SyncParam.class);
        // Clears booths and sync tables so the first booth and first sync row read below belong to
        // this test.
        clear(SyncData.class);
        // Runs download type 5 for event 1002 and requires success; the booths listed below come
        // from it.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(5, Conference.getConference("1002")), 5));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A home tile built from JSON with action 46; the loader opens it from a plain host
        // activity and starts the list, which the shadow records.
        HomeScreenWidget tile = new Gson().fromJson("{\"id\":100202,\"title\":\"Exhibitors\",\"action\":46}", HomeScreenWidget.class);
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(tile);
        BoothSearchActivity list = Robolectric.buildActivity(BoothSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = list.getListView();
        // Lays the list out at 480 by 800 each round, because a ListView only makes child views
        // once laid out; up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            rows.layout(0, 0, 480, 800);
        }
        // Child 0 is the letter header C, so the first booth row is child 1.
        assertEquals("C", ((TextView) rows.getChildAt(0)).getText().toString());
        View row = rows.getChildAt(1);
        // A row shows the booth name followed by its number in parentheses.
        assertEquals("Cobalt Pharma (201)", ((TextView) row.findViewById(R.id.list_content)).getText().toString());

        rows.performItemClick(row, 1, 1);
        BoothDisplayActivity details = Robolectric.buildActivity(BoothDisplayActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Cobalt Pharma", ((TextView) details.findViewById(R.id.booth_name)).getText().toString());
        assertEquals("201", ((TextView) details.findViewById(R.id.booth_number)).getText().toString());
        assertEquals("Reagents for cell imaging", ((TextView) details.findViewById(R.id.booth_description)).getText().toString());

        row.findViewById(R.id.bookmarked).performClick();
        // The bookmark flag is stored on the booth row as the string 1.
        assertEquals("1", ((BoothData) EventDatabaseHelper.getInstance(context).daoOf(BoothData.class).queryForAll().get(0)).getBookmarked());
        SyncData queued = (SyncData) EventDatabaseHelper.getInstance(context).daoOf(SyncData.class).queryForAll().get(0);
        // The queued sync row joins its type, booth id 63 and event 1002.
        assertEquals("BoothSyncable|63|1002", queued.getDataType() + "|" + queued.getDataId() + "|" + queued.getAppEventID());
        StringBuilder params = new StringBuilder();
        for (Object param : EventDatabaseHelper.getInstance(context).daoOf(SyncParam.class).queryForAll()) {
            params.append(((SyncParam) param).getName()).append('=').append(((SyncParam) param).getValue()).append(' ');
        }
        // The parameters are compared in stored order, and only up to the date because its value
        // changes with each run; on failure the message shows the whole string.
        assertTrue(params.toString(), params.toString().startsWith("accountID=9001 accountKey=K9 eventId=1002 boothId=63 isScheduled=1 date="));

        ViewGroup staff = details.findViewById(R.id.booth_staff);
        // The staff list's first child is one staff member's full-name row.
        assertEquals("Ana Ruiz", ((TextView) staff.getChildAt(0)).getText().toString());
        staff.getChildAt(0).performClick();
        ExhibitorStaffDisplayActivity member = Robolectric.buildActivity(ExhibitorStaffDisplayActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // The staff screen shows that member's title and bio from the downloaded booth.
        assertEquals("Sales lead", ((TextView) member.findViewById(R.id.user_title)).getText().toString());
        assertEquals("Ten years in cell imaging", ((TextView) member.findViewById(R.id.bio_tv)).getText().toString());
    }

    /** Event 1002's Exhibitor Map tile (action 56) shows the config's map once it is loaded. */
    @Test
    public void exhibitorMapTileShowsTheMap() throws Exception {
        Analytics.setIds("1002", "100");
        save(AppInfo.class, new AppInfo(), "id", "1002", "eventID", "1002", "clientID", "100", "serverUrl", SERVER);
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1002", "appClientID", "100", "hasExhibitors", "1",
                "exMapImage", SERVER + "/app/images/1002/expo-map.png");
        EventScribeApplication.clearCachedData();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeScreenWidget tile = new Gson().fromJson("{\"id\":100206,\"title\":\"Exhibitor Map\",\"action\":56}", HomeScreenWidget.class);
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(tile);
        ExhibitorMapActivity map = Robolectric.buildActivity(ExhibitorMapActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs the looper for up to 200 rounds of 50 ms until the image view turns visible.
        for (int i = 0; i < 200 && map.mapImageView.getVisibility() != View.VISIBLE; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once loaded, the progress view is gone and the image view holds a drawable.
        assertEquals(View.GONE, map.progressView.getVisibility());
        assertEquals(View.VISIBLE, map.mapImageView.getVisibility());
        assertNotNull(map.mapImageView.getDrawable());
    }

    /** A booth shared with other companies lists them from its details, with the booth's website button. */
    @Test
    public void boothDetailsListItsCoExhibitors() throws Exception {
        Analytics.setIds("1002", "100");
        save(AppInfo.class, new AppInfo(), "id", "1002", "eventID", "1002", "clientID", "100", "serverUrl", SERVER);
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1002", "appClientID", "100", "hasExhibitors", "1");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1002", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1002", "accountClientID", "100");
        EventScribeApplication.clearCachedData();
        clear(BoothData.class);
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(5, Conference.getConference("1002")), 5));
        // Fetches booth 63 from the download by its string id.
        BoothData cobalt = EventDatabaseHelper.getInstance(context).<Dao<BoothData, String>, BoothData>daoOf(BoothData.class)
                .queryForId("63");
        BoothDisplayActivity details = Robolectric.buildActivity(BoothDisplayActivity.class,
                new android.content.Intent(context, BoothDisplayActivity.class).putExtra("booth", cobalt)).setup().get();
        details.findViewById(R.id.booth_co_exhibitors).performClick();
        CoExhibitorActivity shared = Robolectric.buildActivity(CoExhibitorActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ListView rows = shared.findViewById(R.id.co_exhibitor_list);
        // Co-exhibitors are read in adapter order, two of them for this booth.
        assertEquals("Helix Reagents", ((CoExhibitor) rows.getAdapter().getItem(0)).getName());
        assertEquals("Lumen Stains", ((CoExhibitor) rows.getAdapter().getItem(1)).getName());
        shared.findViewById(R.id.co_exhibitor_website_btn).performClick();
        // The website button starts an intent whose data is the booth's website address.
        assertEquals("https://www.cobalt-pharma.example/", shadowOf(shared).getNextStartedActivity().getDataString());
    }
}
