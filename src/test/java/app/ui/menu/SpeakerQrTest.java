/*
 * Robolectric tests that drive the speaker details screen and the QR scanner screen against
 * StandInServer, and read each outcome from the latest toast. Each test stores the rows its event
 * needs with Rows.save, clears the application's cached data, adds a camera and grants the camera
 * permission, and only then builds a screen. The check-in runs in HermesLoginService, which
 * checkIn starts by hand after each scan. Badging answers arrive on another thread, so that test
 * polls for its toast. Every test tears its screen down in a finally block, even when an assertion
 * fails.
 */
package app.ui.menu;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;

import app.photo.PhotoHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.hermes.HermesLoginService;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import prefs.Analytics;
import standin.server.StandInServer;

/** A speaker's menu item Speaker QR scans the speaker ready room's code and checks the speaker in (HermesLoginService); a badging code goes to the badge desk. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerQrTest {
    /**
     * The Robolectric application serves as the context for intents and as the shadow whose
     * started activities, started services and granted permissions the tests read and set.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void speakerQrChecksTheSpeakerInAtTheScannedRoom() throws Exception {
        StandInServer.start();
        Analytics.setIds("1001", "100");
        // The app row carries the event's server URL, which the first test stores and the
        // scanner-only tests leave out.
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100",
                "serverUrl", "https://www.conference-host.example");
        // The menu JSON makes action 49, headed Speaker QR, the speaker menu's only button. The
        // event JSON lists role 6 among the roles that get the speaker ready QR button, and the
        // account row below has role 6.
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "uto", "0", "hasPresentations", "1", "slideFmt", "1", "killTraffic", "0", "labels", "0@@@Speaker",
                "presenterJson", "{\"hsMenuBtns\":[{\"action\":49,\"heading\":\"Speaker QR\"}]}",
                "eventJson", "{\"boostSettings\":{\"speakerReadyQrButtonRoles\":[\"6\"]}}");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100", "accountID", "5001",
                "accountEventID", "1001", "accountClientID", "100", "role", "6");
        // This runs after every row is written and before any screen or download reads them.
        EventScribeApplication.clearCachedData();
        // The downloader PhotoHelper builds for item 6 of conference 1001 must report success
        // before the details screen is built; otherwise the test stops here.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(6, Conference.getConference("1001")), 6));
        // Robolectric reports no camera until one is added. Camera 0 plus the granted permission
        // let the scanner screen open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(app).grantPermissions("android.permission.CAMERA");

        // setup() takes the screen through create, start, resume and visible, so its menu is laid
        // out. The extra is keyed "presenterID", with a capital D.
        ActivityController<PresenterDetailsActivity> screen = Robolectric.buildActivity(PresenterDetailsActivity.class,
                new Intent(app, PresenterDetailsActivity.class).putExtra("presenterID", "501")).setup();
        PresenterDetailsActivity details = screen.get();
        try {
            ((ViewGroup) details.findViewById(R.id.secondary_menu_icons)).getChildAt(0).performClick();
            Intent scan = shadowOf(app).getNextStartedActivity();
            assertEquals("501", scan.getStringExtra("presenterId"));

            // Each scan uses a fresh scanner built from the same intent, so both carry presenter
            // 501. This first code has nothing after "hermes=", and once its check-in runs, the
            // toast rejects it as a room code.
            Robolectric.buildActivity(SimpleScannerActivity.class, scan).setup().get().handleResult(new Result("hermes=", null, null, BarcodeFormat.QR_CODE));
            checkIn();
            assertEquals("Not a speaker ready room code.", ShadowToast.getTextOfLatestToast());
            // The second code names room R12, and the check-in's toast names the speaker and that
            // room.
            Robolectric.buildActivity(SimpleScannerActivity.class, scan).setup().get().handleResult(new Result("hermes=R12", null, null, BarcodeFormat.QR_CODE));
            checkIn();
            assertEquals("Ada Moreno checked in at speaker ready room R12", ShadowToast.getTextOfLatestToast());
        } finally {
            // Leaves the shared event bus without the speaker's screen.
            screen.pause().stop().destroy();
        }
    }

    /** A badging code scanned on the QR scanner asks that badge desk to print the account's badge; the desk's answer shows. */
    @Test
    public void badgingCodeAsksTheBadgeDeskToPrintTheAccountsBadge() throws Exception {
        // The account row needs only its ids and an email here; the toast's name is expected to
        // come from the badge desk's answer for this account.
        StandInServer.start();
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100", "accountID", "5001",
                "accountEmail", "pat@example.org");
        ActivityController<SimpleScannerActivity> screen = openScannerOfEvent1001();
        try {
            // The query holds action=print and badge=42, and the expected toast repeats both: the
            // action word and desk 42.
            screen.get().handleResult(new Result("https://x.example/badging?action=print&badge=42", null, null, BarcodeFormat.QR_CODE));
            // The answer arrives off the main thread, so this loop sleeps in real time and idles
            // the main looper until a toast shows or 10 seconds pass. A timeout surfaces as a
            // failure of the assertion below.
            for (long end = System.currentTimeMillis() + 10_000; ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("print for Pat Lee at badge desk 42", ShadowToast.getTextOfLatestToast());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** A badging code with no "&" after its options is ignored: nothing is shown and the scanner stays open. */
    @Test
    public void badgingCodeWithoutAnAmpersandIsIgnored() throws Exception {
        ActivityController<SimpleScannerActivity> screen = openScannerOfEvent1001();
        try {
            // This code has the same action as the printing test but no "&badge=..." part after
            // its options.
            screen.get().handleResult(new Result("https://x.example/badging?action=print", null, null, BarcodeFormat.QR_CODE));
            // A single idle runs any work already posted to the main thread, so a toast or a
            // finish would be visible by the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ShadowToast.shownToastCount());
            assertFalse(screen.get().isFinishing());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** Runs the check-in service that the scan started, as the device does. */
    private void checkIn() {
        // Started services queue in the shadow application in start order. Services started before
        // the check-in are taken off the queue and skipped until the HermesLoginService intent is
        // reached.
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(HermesLoginService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // onHandleIntent is called directly on the created service, so the check-in runs on the
        // test thread. The idle afterwards delivers the toast it posts.
        Robolectric.buildService(HermesLoginService.class, started).create().get().onHandleIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The QR scanner of event 1001 (its app and config rows stored) on a device with a camera. */
    private ActivityController<SimpleScannerActivity> openScannerOfEvent1001() throws Exception {
        Analytics.setIds("1001", "100");
        // Only the ids are stored, with no server URL and no menu config, which is enough for the
        // scanner screen.
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100");
        EventScribeApplication.clearCachedData();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // The scanner is built with no intent, so it carries no presenterId extra.
        return Robolectric.buildActivity(SimpleScannerActivity.class).setup();
    }
}
