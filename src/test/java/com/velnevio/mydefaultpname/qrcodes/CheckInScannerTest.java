/*
 * Walks a presentation check-in from the presentation screen to the server's reply under
 * Robolectric. The test empties and refills the tables for the account, the config with a check-in
 * menu button, the event's server URL and presentation 701, then clears the cached data. It opens
 * the presentation, taps the icon described as "Check In", builds the scanner from the intent that
 * tap starts and feeds it a QR result for presentation 701. The server's reply is then awaited as
 * a dialog whose first content view names the checked-in presentation.
 */
package com.velnevio.mydefaultpname.qrcodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.Rows;
import app.tasks.AppDataDao;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;

import navigation.PresentationNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The presentation screen's check-in button opens the scanner; a scanned presentation code is checked in by the server. */
@RunWith(RobolectricTestRunner.class)
public class CheckInScannerTest {
    /**
     * Event and client ids shared by every row and by the analytics ids.
     */
    private static final String EVENT = "1001", CLIENT = "100";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Empties the whole table behind the loader's DAO before inserting, so each table holds just
     * the row given here; the cast to BaseDaoImpl is needed for getTableName.
     */
    private static void row(DataLoader loader, String... pairs) throws Exception {
        BaseDaoImpl<?, ?> dao = (BaseDaoImpl<?, ?>) loader.getDao();
        dao.executeRaw("DELETE FROM `" + dao.getTableName() + "`");
        Rows.row(loader, pairs);
    }

    @Test
    public void scannedPresentationCodeIsCheckedInByTheServer() throws Exception {
        row(new TypedDaoProvider(app, 4), "id", "1", "appEventID", EVENT, "appClientID", CLIENT, "accountID", "5001",
                "accountEventID", EVENT, "accountClientID", CLIENT, "accountAccessLevel", "1");
        // The menu button with action 70 carries the "Check In" accessibility label that the test
        // later matches against the icons.
        row(new TypedDaoProvider(app, 6), "appEventID", EVENT, "appClientID", CLIENT, "slideFmt", "1", "killTraffic", "0",
                "hasPresentations", "1", "navBgColor", "#203040", "checkInRuleSetting", "Presentation",
                "eventJson", "{\"presentationSettings\":{\"checkinInstructions\":\"Scan the code at the door.\"}}",
                "presentationJson", "{\"hsMenuBtns\":[{\"action\":70,\"heading\":\"Check In\",\"accessibilityLabel\":\"Check In\",\"accessLevel\":\"1\"}]}");
        row(new AppDataDao(app, 8), "id", "1", "eventID", EVENT, "clientID", CLIENT,
                "serverUrl", "https://www.conference-host.example");
        // Presentation 701 lists 70 in its buttons and has checkinRule 1, which ties it to the
        // check-in button configured above.
        row(new PresentationDao(app, null), "presentationID", "701", "appEventID", EVENT, "appClientID", CLIENT,
                "title", "Heart failure update", "buttons", "0,70,0,0,0", "checkinRule", "1");
        prefs.Analytics.setIds(EVENT, CLIENT);
        // Runs after every row is written and the ids are set, so the screens read this test's
        // rows.
        EventScribeApplication.clearCachedData();

        PresentationNavigator.openPresentation(app, "701");
        PresentationDisplayActivity screen = Robolectric.buildActivity(PresentationDisplayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The camera permission is granted before the tap, so the check-in tap finds it already
        // held.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        ViewGroup icons = screen.findViewById(R.id.secondary_menu_icons);
        for (int i = 0; i < icons.getChildCount(); i++) {
            View icon = icons.getChildAt(i);
            // Every icon whose content description is "Check In" is clicked; the loop does not
            // stop after a match.
            if ("Check In".contentEquals(icon.getContentDescription())) {
                icon.performClick();
            }
        }
        // The scanner start is recorded on the presentation activity's shadow, not on the
        // application's.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckInScannerActivity.class.getName(), started.getComponent().getClassName());

        CheckInScannerActivity scanner = Robolectric.buildActivity(CheckInScannerActivity.class, started).setup().get();
        // A scan is delivered straight to handleResult with a QR_CODE result for presentation 701,
        // with no raw bytes or result points.
        scanner.handleResult(new Result("https://www.conference-host.example/checkin?presentation=701", null, null,
                BarcodeFormat.QR_CODE));
        Dialog shown = null;
        // Polls for up to 10 000 ms, idling the main looper every 20 ms, until a dialog has been
        // shown.
        for (long end = System.currentTimeMillis() + 10000; shown == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no check-in reply shown", shown);
        ViewGroup content = shown.findViewById(android.R.id.content);
        // The dialog's first content child carries the reply text, which names the presentation's
        // title.
        assertEquals("Checked in to Heart failure update", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
