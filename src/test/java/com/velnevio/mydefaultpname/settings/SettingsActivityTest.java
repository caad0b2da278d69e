/*
 * Tests the settings screens under Robolectric against rows saved before each test, with the
 * settings table emptied where a stored value is checked. One test opens settings from the event
 * list's Settings button and flips the HD slides switch, checking both the stored columns and the
 * cached settings. Another opens the event settings for an account with no share flag and app
 * users turned on. The last sends a usage report through PresentationNavigator.sync and waits for
 * its success toast. rowTitled waits for the settings list to lay out and finds a row by its
 * title.
 */
package com.velnevio.mydefaultpname.settings;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.EventDatabaseHelper;
import app.xml.BaseXmlHandler;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventListActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.sync.SyncData;

import navigation.PresentationNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import prefs.Analytics;
import standin.server.StandInServer;

/** The event list's Settings button opens the event-list settings; the HD slides switch is stored; the usage report is sent. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by the settings table's raw queries and by the table helper at the end.
     */
    private final EventDatabaseHelper db = EventDatabaseHelper.getInstance(context);

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void hdSlidesSwitchIsStored() throws Exception {
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100",
                "serverUrl", "https://www.conference-host.example");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "uto", "0");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1001", "accountClientID", "100");
        // Empties the settings table so the switch starts unchecked.
        db.daoOf(SettingsInfo.class).executeRaw("DELETE FROM `" + table(SettingsInfo.class) + "`");
        EventScribeApplication.clearCachedData();

        ActivityController<EventListActivity> list = Robolectric.buildActivity(EventListActivity.class).setup();
        // Clicks every touchable Button whose text is "Settings".
        for (View view : list.get().getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && "Settings".contentEquals(((Button) view).getText())) {
                view.performClick();
            }
        }
        // The started intent is taken before the event list is destroyed.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop().destroy();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        try {
            // The switch is the view with id row_subhead_tv inside the row titled with
            // download_hd_slides.
            Switch hdSlides = rowTitled(controller.get(), R.string.download_hd_slides).findViewById(R.id.row_subhead_tv);
            assertEquals(View.VISIBLE, hdSlides.getVisibility());
            assertFalse(hdSlides.isChecked());

            // After one click both columns are read back: the option value and the flag that it
            // has been set, expected as "1|1".
            hdSlides.performClick();
            String[] stored = db.daoOf(SettingsInfo.class).queryRaw("SELECT retinaSlidesWhenAvailable, retinaSlidesOptionSet FROM `"
                    + table(SettingsInfo.class) + "`").getResults().get(0);
            assertEquals("1|1", stored[0] + "|" + stored[1]);
            // The cached settings must report the change too, not only the table.
            assertTrue(EventScribeApplication.getSettingsInfo().isRetinaSlidesWhenAvailable());
        } finally {
            // Runs even when an assertion fails, so the screen is always destroyed.
            controller.pause().stop().destroy();
        }
    }

    /** The event settings of an account with no share flag open with the edit profile row when app users are on. */
    @Test
    public void eventSettingsWithAppUsersAndNoShareFlagOpen() throws Exception {
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100");
        // App users are on and the menu labels are empty; the account row saved next has no share
        // flag.
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "uto", "0",
                "hasAppUsers", "1", "hamburgerLabels", "");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1001", "accountClientID", "100");
        EventScribeApplication.clearCachedData();

        // settingsOption 0 opens the event settings.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(context, SettingsActivity.class).putExtra("settingsOption", 0)).setup();
        try {
            assertNotNull(rowTitled(controller.get(), R.string.edit_profile_settings_label));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The shown settings row titled with the string titleRes, once the screen has laid out its rows; null if none. */
    private View rowTitled(SettingsActivity screen, int titleRes) throws InterruptedException {
        RecyclerView rows = screen.getRecyclerView();
        for (int i = 0; i < 50 && rows.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.row_title_tv);
            if (context.getString(titleRes).contentEquals(title.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Send App Usage's report goes out as the usage log upload and its sent message is shown. */
    @Test
    public void usageReportReachesTheServer() throws Exception {
        // The server URL is stored with the event so the upload has a host, and killTraffic 0 is
        // set in the config.
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100",
                "serverUrl", "https://www.conference-host.example");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "uto", "0", "killTraffic", "0");
        EventScribeApplication.clearCachedData();
        SyncData report = new SyncData();
        report.setAppEventID("1001");
        report.setDataType("ReportingData");
        // 25 copies of "1" joined by "@@@" give 25 values with 24 separators.
        report.setPostData(String.join("@@@", java.util.Collections.nCopies(25, "1")));
        // The success and failure messages are passed in; the toast that follows tells which
        // result came back.
        PresentationNavigator.sync(context, report, "Usage Data has been sent", "Usage Data could not be sent at this time.");
        // Polls for up to 100 rounds of 100 ms, idling the main looper each time, until a toast
        // appears.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Usage Data has been sent", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The table name comes from the DAO, which the raw DELETE and SELECT statements need.
     */
    private String table(Class<?> table) {
        return ((BaseDaoImpl<?, ?>) db.daoOf(table)).getTableName();
    }
}
