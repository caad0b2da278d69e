/*
 * Robolectric tests of the app's entry path: the launcher's splash, ContainerWorkService run as
 * unique work "containerWork" for container 20825 against StandInServer, the event list, and the
 * container's tile wall. The test object subscribes to ContainerEvent on the default EventBus and
 * keeps every posted event in posted, which several tests wait on and count. setUp empties three
 * tables before each test. tearDown destroys any screen left in controller, clears the grid
 * property and starts the server again, because one test stops it. Waiting polls in real time with
 * waitFor, because the work runs on background threads.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.QueryParams;
import app.tasks.AppDataDao;

import actions.ActionDispatcher;

import app.userfilter.UserFilterFactory;

import com.google.gson.Gson;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerTileWallActivity;
import com.velnevio.mydefaultpname.container.ContainerWebviewActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.container.ContainerWorkService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import navigation.MainNavigator;
import permissions.Permissions;
import standin.server.StandInServer;

/** The way in: launcher splash, the container download from the stand-in server, the event list. */
@RunWith(RobolectricTestRunner.class)
public class ContainerWayTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every ContainerEvent posted while this test instance is registered, in posting order. JUnit
     * builds a new instance per test, so the list starts empty each time.
     */
    private final List<ContainerEvent> posted = new ArrayList<>();
    /**
     * The screen a test left open, or null. tearDown takes it through pause, stop and destroy.
     */
    private ActivityController<? extends Activity> controller;

    @Subscribe
    public void onEvent(ContainerEvent event) {
        posted.add(event);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class. tearDown starts it again after every test so each test finds
        // it running.
        StandInServer.start();
    }

    /** The database helper lives across tests: each test starts without containers, events and apps. */
    @Before
    public void setUp() throws Exception {
        // Three loaders are numbered 7, 8 and 2. For each one, the DAO is cast to BaseDaoImpl only
        // to read its table name, and the whole table is emptied with a raw DELETE.
        for (DataLoader loader : new DataLoader[] {new TypedDaoProvider(context, 7), new AppDataDao(context, 8),
                new AppDataDao(context, 2)}) {
            loader.getDao().executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) loader.getDao()).getTableName() + "`");
        }
        // Registration happens after the tables are cleared, so posted gathers only events from
        // this test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears what the grid tests set, so the next test gets the container without its grid.
        System.clearProperty("standin.containerGrid");
        StandInServer.start();
    }

    /** Idles the main looper while real time passes, until the condition holds or 25 s have gone. */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // A timeout does not fail here; the caller's next assertion does. The final idle delivers
        // main-thread work posted after the last check.
        long end = System.currentTimeMillis() + 25_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WorkInfo containerWork() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("containerWork").get();
        // The last WorkInfo under the unique name is taken as the latest run. null means nothing
        // was enqueued under that name yet.
        return infos.isEmpty() ? null : infos.get(infos.size() - 1);
    }

    private void waitForContainerWork() throws Exception {
        waitFor(() -> {
            try {
                WorkInfo info = containerWork();
                return info != null && info.getState().isFinished();
            } catch (Exception e) {
                // The future's checked exceptions are wrapped because a BooleanSupplier cannot
                // throw them.
                throw new RuntimeException(e);
            }
        });
        // The wait ends on any finished state, so this assertion separates success from a failed
        // or cancelled run.
        assertEquals(WorkInfo.State.SUCCEEDED, containerWork().getState());
    }

    @SuppressWarnings("unchecked")
    private List<AppInfo> storedEvents() {
        QueryParams params = new QueryParams();
        // Only rows of container 20825, sorted by eventID, so index 0 is event 1001 and index 1
        // the next id.
        params.addEquals("janusEventId", "20825");
        params.orderBy("eventID");
        return (List<AppInfo>) new AppDataDao(context, 8).query(params);
    }

    /** Starts the launcher as the system does, grants its storage request and returns the splash once it posted its event. */
    private Activity splash() throws Exception {
        // A MAIN/LAUNCHER intent limited to the app's package finds the launcher activities the
        // way the system does.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // The container splash first; the Janus front is the second entry.
        assertEquals(2, launchers.size());
        Class<? extends Activity> launcher =
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, main).setup();
        Activity splash = controller.get();
        assertNotNull(splash.findViewById(R.id.splash));

        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The splash must ask for exactly Permissions.READ_AND_WRITE_PERMISSIONS, in that order.
        // The grant is recorded in the shadow application before the result callback. Each of the
        // two 0 results is PackageManager.PERMISSION_GRANTED, one per requested permission.
        assertEquals(Arrays.asList(Permissions.READ_AND_WRITE_PERMISSIONS), Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0});

        // The splash posts its ContainerEvent only after the work started by the permission
        // result; this blocks until then or 25 s.
        waitFor(() -> !posted.isEmpty());
        return splash;
    }

    @Test
    public void launcherShowsTheSplashAsksForStorageAndStartsTheLoad() throws Exception {
        Activity splash = splash();
        // Exactly one event, for container 20825. The splash has also started EventListActivity
        // and is finishing.
        assertEquals(1, posted.size());
        assertEquals("20825", posted.get(0).containerId);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private void runContainerWork() throws Exception {
        // Enqueues ContainerWorkService directly under the name containerWork() reads, with the
        // container id as input data. REPLACE drops any earlier run.
        Data input = new Data.Builder().putString("containerEventIdExtra", "20825").build();
        WorkManager.getInstance(context).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(ContainerWorkService.class).setInputData(input).build());
        waitForContainerWork();
    }

    @Test
    public void containerWorkStoresTheContainerAndItsEventsThenPostsContainerEvent() throws Exception {
        runContainerWork();

        QueryParams params = new QueryParams();
        params.addEquals("containerEventId", "20825");
        assertNotNull(new TypedDaoProvider(context, 7).findFirst(params));
        List<AppInfo> events = storedEvents();
        // The container stores four events. Ordered by eventID, the first is 1001, and the second
        // carries client 100 and the server URL.
        assertEquals(4, events.size());
        assertEquals("1001", events.get(0).getEventID());
        assertEquals("Spring Medical Conference 2026", events.get(0).getEventName());
        assertEquals("100", events.get(1).getClientID());
        assertEquals("https://www.conference-host.example", events.get(1).getServerUrl());
        waitFor(() -> !posted.isEmpty());
        assertEquals(1, posted.size());
        // A run without the grid property posts a single event of type 2 for this container. The
        // grid test below expects type 0 instead.
        assertEquals(2, posted.get(0).type);
        assertEquals("20825", posted.get(0).containerId);
    }

    @Test
    public void eventListShowsTheContainersEventsFromTheDatabase() throws Exception {
        // The list is opened with no intent and no enqueue by the test. The test then requires a
        // containerWork run to succeed and the adapter to reach four rows.
        controller = Robolectric.buildActivity(EventListActivity.class).setup();
        waitForContainerWork();
        waitFor(() -> ((ListView) controller.get().findViewById(android.R.id.list)).getAdapter().getCount() == 4);

        ListView list = controller.get().findViewById(android.R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        // Adapter items are event names. 1002's name comes before 1001's, so the list is not in id
        // order.
        assertEquals("Autumn Research Summit 2026", list.getAdapter().getItem(0));
        assertEquals("Spring Medical Conference 2026", list.getAdapter().getItem(1));
    }

    @Test
    public void withTheServerStoppedTheEventListShowsTheNoInternetMessage() throws Exception {
        // With the server stopped, the work still has to end as SUCCEEDED. The failure shows only
        // as the no-internet toast naming container 20825, with no events stored and no
        // ContainerEvent posted.
        StandInServer.stop();
        controller = Robolectric.buildActivity(EventListActivity.class).setup();
        waitForContainerWork();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(context.getString(R.string.janus_no_internet_for_event, "20825"), ShadowToast.getTextOfLatestToast());
        assertTrue(storedEvents().isEmpty());
        assertTrue(posted.isEmpty());
    }

    /** The tile of the wall whose title is given. */
    private static View tile(ContainerTileWallActivity wall, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Tiles are matched by content description equal to the title. found.get(0) throws if no
        // tile has it.
        wall.wall.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** The list that a screen shows as its whole content. */
    private static ListView rows(Activity screen) {
        // This relies on the list being the first child of android.R.id.content.
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aContainerWithItsGridJsonGoesFromTheSplashToItsTileWall() throws Exception {
        // Set before the splash so the container's download includes its grid.
        System.setProperty("standin.containerGrid", "1");
        // The intent the splash started is reused, so the list opens exactly as the splash
        // launched it.
        Intent list = shadowOf(splash()).getNextStartedActivity();
        controller = Robolectric.buildActivity(EventListActivity.class, list).setup();
        waitForContainerWork();
        // The first event comes from the splash; the second, of type 0, follows the grid download.
        // After it the list starts the tile wall.
        waitFor(() -> posted.size() == 2);
        assertEquals(0, posted.get(1).type);

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ContainerTileWallActivity.class.getName(), next.getComponent().getClassName());
        ContainerTileWallActivity wall =
                Robolectric.buildActivity(ContainerTileWallActivity.class, next).setup().get();
        // wall.wall holds the tiles directly: three children, one of them the Venue Guide tile.
        assertEquals(3, wall.wall.getChildCount());
        assertNotNull(tile(wall, "Venue Guide"));
    }

    @Test
    public void wallTilesOpenTheirScreensAndLoadTheirEvent() throws Exception {
        System.setProperty("standin.containerGrid", "1");
        runContainerWork();
        // Built with no intent, after runContainerWork has stored the container and its grid.
        controller = Robolectric.buildActivity(ContainerTileWallActivity.class).setup();
        ContainerTileWallActivity wall = (ContainerTileWallActivity) controller.get();
        ShadowActivity shadow = shadowOf(wall);

        // An event filter tile lists the container's events with its code.
        tile(wall, "Medical Events").performClick();
        Intent search = shadow.getNextStartedActivity();
        ListView medical = rows(Robolectric.buildActivity(ContainerSearchActivity.class, search).setup().get());
        assertEquals(1, medical.getAdapter().getCount());
        assertEquals("Spring Medical Conference 2026", medical.getAdapter().getItem(0));

        // One without a code lists the buckets; a bucket lists its events.
        tile(wall, "Events by Topic").performClick();
        Intent buckets = shadow.getNextStartedActivity();
        assertEquals(BucketListActivity.class.getName(), buckets.getComponent().getClassName());
        BucketListActivity bucketList = Robolectric.buildActivity(BucketListActivity.class, buckets).setup().get();
        ListView bucketRows = rows(bucketList);
        assertEquals(Arrays.asList("Medical", "Research"), Arrays.asList(bucketRows.getAdapter().getItem(0), bucketRows.getAdapter().getItem(1)));
        // Position 1 is the Research bucket, whose started intent carries filter code RES.
        bucketRows.performItemClick(null, 1, 1);
        assertEquals("RES", shadowOf(bucketList).getNextStartedActivity().getStringExtra("eventFilterCodeExtra"));

        // A web page opens inside the app, a mail link outside it, another action where ActionDispatcher sends it.
        tile(wall, "Venue Guide").performClick();
        Intent page = shadow.getNextStartedActivity();
        assertEquals(ContainerWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.appservice.example/venue.html", page.getStringExtra("webviewUrl"));
        // No wall tile holds a mail link, so this builds the click listener for a widget parsed
        // from JSON. Running the listener must start an ACTION_VIEW intent.
        new UserFilterFactory(wall, new ActionDispatcher(), null, false).createClickListener(
                new Gson().fromJson("{\"webLink\": \"mailto:info@example.org\"}", HomeScreenWidget.class)).onClick(null);
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        tile(wall, "All Containers").performClick();
        ContainerSelectActivity containers = Robolectric.buildActivity(ContainerSelectActivity.class,
                shadow.getNextStartedActivity()).setup().get();
        assertEquals("Sample Events", ((ListView) containers.findViewById(android.R.id.list)).getAdapter().getItem(0));

        // An event tile loads that event alone; its outcome (not logged in) opens its login.
        tile(wall, "Spring Medical Conference").performClick();
        // The first ContainerEvent came from runContainerWork, and the tile's load posts the
        // second. The event is not logged in, so its launch opens the screen of
        // MainNavigator.loginIntent.
        waitFor(() -> posted.size() == 2);
        assertEquals(MainNavigator.loginIntent(wall).getComponent(), shadow.getNextStartedActivity().getComponent());
    }
}
