/*
 * Exercises the Janus launcher front against the server started once for the class, with a fresh
 * Janus download before each test. janus() resolves the launcher entry through the package manager
 * and builds JanusLoadActivity from that intent. It keeps the controller in screen, so close can
 * tear the screen down after the test. The tests cover the menu and event list, the unlock code
 * popup, picking an event, the QR scanner, the profile screen, and listing a logged-in event among
 * the content apps. Tests that wait on background work poll the main looper with short sleeps and
 * a time limit.
 */
package com.velnevio.mydefaultpname.janus;

import static app.database.Rows.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.CASevents.R;
import app.database.EventDatabaseHelper;

import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusMyAppsSearchFragment;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;
import com.velnevio.mydefaultpname.janus.profile.JanusProfileActivity;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;
import com.velnevio.mydefaultpname.janus.settings.UnlockCodePopup;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

/** The Janus front on the stand-in server's Janus settings and event list. */
@RunWith(RobolectricTestRunner.class)
public class JanusFrontTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this stays null, and close does nothing, in any
     * test that never calls janus().
     */
    private ActivityController<JanusLoadActivity> screen;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void download() {
        // Runs before each test, so every test starts from the downloaded Janus settings and event
        // list.
        JanusDownloadService.download(app);
    }

    private JanusLoadActivity janus() {
        // A launcher query limited to this package, the same kind of intent a home screen sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = null;
        // Keeps the last resolved activity whose name ends in .JanusLoadActivity. Other entries
        // leave name unchanged, so the assertion fails if none matches.
        for (android.content.pm.ResolveInfo info : app.getPackageManager().queryIntentActivities(launch, 0)) {
            name = info.activityInfo.name.endsWith(".JanusLoadActivity") ? info.activityInfo.name : name;
        }
        assertEquals(JanusLoadActivity.class.getName(), name);
        // setup runs create, start and resume, and the controller is kept for close.
        screen = Robolectric.buildActivity(JanusLoadActivity.class, launch).setup();
        return screen.get();
    }

    /** The bus is shared by the tests: a screen left open would take the next test's events. */
    @After
    public void close() {
        if (screen != null) {
            // The lifecycle calls run in order, so the screen is destroyed and no longer takes the
            // bus events meant for the next test.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Each menu entry is a LinearLayout whose second child is its label TextView.
     */
    private static String entry(JanusLoadActivity activity, int index) {
        return ((TextView) ((LinearLayout) activity.secondaryMenuIconLayout.getChildAt(index)).getChildAt(1)).getText().toString();
    }

    @Test
    public void theLauncherEntryShowsTheDownloadedMenuAndItsPublicEvents() {
        JanusLoadActivity activity = janus();
        // Five entries, and index 4 is clicked below and must show JanusSettingsFragment.
        assertEquals(5, activity.secondaryMenuIconLayout.getChildCount());
        assertEquals("Find Events", entry(activity, 0));
        assertEquals("Latest Events", entry(activity, 2));
        JanusFindEventsFragment events = (JanusFindEventsFragment) activity.u().w(R.id.fragment_holder);
        // The adapter's items are the events shown, and only the single public event is expected.
        List<?> shown = events.adapter.items;
        assertEquals(1, shown.size());
        assertEquals("Spring Medical Conference 2026", ((JanusAppData) shown.get(0)).getEvent());

        activity.secondaryMenuIconLayout.getChildAt(4).performClick();
        // Idling lets the fragment change started by the click run before the holder is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.u().w(R.id.fragment_holder) instanceof JanusSettingsFragment);
    }

    @Test
    public void aWrongUnlockCodeIsRefusedAndThePrivateEventsCodeLoadsIt() throws Exception {
        // The popup is built directly with its message extra instead of being reached from the
        // settings screen.
        Intent intent = new Intent(app, UnlockCodePopup.class).putExtra(UnlockCodePopup.MSG_EXTRA, "Enter a code");
        ActivityController<UnlockCodePopup> controller = Robolectric.buildActivity(UnlockCodePopup.class, intent).setup();
        UnlockCodePopup popup = controller.get();
        ((TextView) popup.findViewById(R.id.unlock_code)).setText("wrong1");
        popup.findViewById(R.id.continue_tv).performClick();
        assertEquals("wrong1 is not a valid unlock code.", ((TextView) popup.findViewById(R.id.message_tv)).getText().toString());
        // A wrong code keeps the popup open with the refusal message. The right code below
        // finishes it and queues containerWork.
        assertTrue(!popup.isFinishing());

        ((TextView) popup.findViewById(R.id.unlock_code)).setText("Autumn26");
        popup.findViewById(R.id.continue_tv).performClick();
        assertTrue(popup.isFinishing());
        // Exactly one entry must be queued under containerWork.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("containerWork").get().size());
    }

    @Test
    public void pickingAnEventLoadsItsContainerAndLaunchesIt() throws Exception {
        JanusLoadActivity activity = janus();
        JanusFindEventsFragment events = (JanusFindEventsFragment) activity.u().w(R.id.fragment_holder);
        ViewGroup list = events.getRecyclerView();
        // Measuring and laying out at 1080 by 1920 makes the list create its rows, so child 0
        // exists to click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent started = null;
        // Polls for up to 20 seconds, idling the main looper every 20 ms, until the activity has
        // started something.
        for (long end = System.currentTimeMillis() + 20000; started == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no event launched", started);
        // ContainerEvent.launch(activity, true): the event's login or home screen in a new task.
        assertTrue(started.getComponent().getClassName().endsWith("activities.DelegatedActivity")
                || started.getComponent().getClassName().endsWith("home.BrickWallActivity"));
        // The launch must clear the task, and the Janus screen must finish.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScannedLoginCodeLoadsItsEventAndAnyOtherCodeIsSentBackAsInvalid() throws Exception {
        ActivityController<JanusQrScannerActivity> controller = Robolectric.buildActivity(JanusQrScannerActivity.class).setup();
        JanusQrScannerActivity scanner = controller.get();
        // A URL without login parameters finishes the scanner with RESULT_OK.
        scanner.handleResult(new Result("https://www.conference-host.example/badge", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The first scanner is torn down before a second one is built for the login code.
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(JanusQrScannerActivity.class).setup();
        scanner = controller.get();
        // A login URL with EventID, ClientID and AccountID keeps the scanner open, sets its static
        // eventId to 1001 and queues containerWork once.
        scanner.handleResult(new Result("https://www.conference-host.example/login?EventID=1001&ClientID=100&AccountID=5001",
                null, null, BarcodeFormat.QR_CODE));
        assertTrue(!scanner.isFinishing());
        assertEquals("1001", JanusQrScannerActivity.eventId);
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("containerWork").get().size());
        controller.pause().stop().destroy();
    }

    @Test
    public void theProfileScreenBindsItsPhoto() {
        // Setup alone must bind the attendee photo view.
        JanusProfileActivity profile = Robolectric.buildActivity(JanusProfileActivity.class).setup().get();
        assertNotNull(profile.findViewById(R.id.attendeePhotoIV));
    }

    /**
     * An event logged in from the Janus front (LoginService, as its scanned code does) is kept among the content
     * apps, which the home's Content Apps tile lists.
     */
    @Test
    public void loggedInEventIsListedAmongTheContentApps() throws Exception {
        // The table is emptied first, so the count polled below can only rise from this login.
        EventDatabaseHelper.getInstance(app).daoOf(JanusMyAppsData.class).executeRaw("DELETE FROM `JanusMyAppsData`");
        // The event's container as the scanned code's container download stores it.
        save(com.velnevio.mydefaultpname.apps.AppInfo.class, new com.velnevio.mydefaultpname.apps.AppInfo(),
                "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", "https://www.conference-host.example",
                "launchpadUrl", "https://www.conference-host.example/app/accounts/AccountLaunchpad.asp");
        // The extras carry the same event, client and account ids saved in the rows above.
        Intent login = new Intent(app, com.velnevio.mydefaultpname.login.LoginService.class).putExtra("eventIdExtra", "1001")
                .putExtra("clientIdExtra", "100").putExtra("accountIdExtra", "5001");
        // The service is created and started with flags 0 and start id 1, as the system would
        // deliver one start.
        Robolectric.buildService(com.velnevio.mydefaultpname.login.LoginService.class, login).create().startCommand(0, 1);
        // Polls for up to 20 seconds, idling every 20 ms, until a JanusMyAppsData row has been
        // stored.
        for (long end = System.currentTimeMillis() + 20000; EventDatabaseHelper.getInstance(app).daoOf(JanusMyAppsData.class)
                .countOf() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Dispatching CONTENT_APPS from a bare activity must start SearchContentAppsActivity.
        new actions.ActionDispatcher().dispatch(home, actions.ActionDispatcher.CONTENT_APPS);
        SearchContentAppsActivity apps = Robolectric.buildActivity(SearchContentAppsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The first fragment is taken as the content apps list, and its adapter must hold just the
        // logged-in event.
        List<?> shown = ((JanusMyAppsSearchFragment) apps.getSupportFragmentManager().getFragments().get(0)).adapter.items;
        assertEquals(1, shown.size());
        assertEquals("Spring Medical Conference 2026", ((JanusAppData) shown.get(0)).getEvent());
    }
}
