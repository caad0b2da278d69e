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

import com.j256.ormlite.dao.BaseDaoImpl;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.container.ContainerInfo;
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

import permissions.Permissions;
import standin.server.StandInServer;

/** The way in: launcher splash, the container download from the stand-in server, the event list. */
@RunWith(RobolectricTestRunner.class)
public class ContainerWayTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ContainerEvent> posted = new ArrayList<>();
    private ActivityController<? extends Activity> controller;

    @Subscribe
    public void onEvent(ContainerEvent event) {
        posted.add(event);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** The database helper lives across tests: each test starts without containers, events and apps. */
    @Before
    public void setUp() throws Exception {
        for (DataLoader loader : new DataLoader[] {new TypedDaoProvider(context, 7), new AppDataDao(context, 8),
                new AppDataDao(context, 2)}) {
            loader.getDao().executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) loader.getDao()).getTableName() + "`");
        }
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StandInServer.start();
    }

    /** Idles the main looper while real time passes, until the condition holds or 25 s have gone. */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 25_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WorkInfo containerWork() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("containerWork").get();
        return infos.isEmpty() ? null : infos.get(infos.size() - 1);
    }

    private void waitForContainerWork() throws Exception {
        waitFor(() -> {
            try {
                WorkInfo info = containerWork();
                return info != null && info.getState().isFinished();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, containerWork().getState());
    }

    @SuppressWarnings("unchecked")
    private List<AppInfo> storedEvents() {
        QueryParams params = new QueryParams();
        params.addEquals("janusEventId", "20825");
        params.orderBy("eventID");
        return (List<AppInfo>) new AppDataDao(context, 8).query(params);
    }

    @Test
    public void launcherShowsTheSplashAsksForStorageAndStartsTheLoad() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(2, launchers.size());
        Class<? extends Activity> launcher =
                Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, main).setup();
        Activity splash = controller.get();
        assertNotNull(splash.findViewById(R.id.splash));

        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Arrays.asList(Permissions.READ_AND_WRITE_PERMISSIONS), Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, 0});

        waitFor(() -> !posted.isEmpty());
        assertEquals(1, posted.size());
        assertEquals("20825", posted.get(0).containerId);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void containerWorkStoresTheContainerAndItsEventsThenPostsContainerEvent() throws Exception {
        Data input = new Data.Builder().putString("containerEventIdExtra", "20825").build();
        WorkManager.getInstance(context).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(ContainerWorkService.class).setInputData(input).build());
        waitForContainerWork();

        QueryParams params = new QueryParams();
        params.addEquals("containerEventId", "20825");
        assertNotNull(new TypedDaoProvider(context, 7).findFirst(params));
        List<AppInfo> events = storedEvents();
        assertEquals(2, events.size());
        assertEquals("1001", events.get(0).getEventID());
        assertEquals("Spring Medical Conference 2026", events.get(0).getEventName());
        assertEquals("100", events.get(1).getClientID());
        assertEquals("https://www.conference-host.example", events.get(1).getServerUrl());
        waitFor(() -> !posted.isEmpty());
        assertEquals(1, posted.size());
        assertEquals(2, posted.get(0).type);
        assertEquals("20825", posted.get(0).containerId);
    }

    @Test
    public void eventListShowsTheContainersEventsFromTheDatabase() throws Exception {
        controller = Robolectric.buildActivity(EventListActivity.class).setup();
        waitForContainerWork();
        waitFor(() -> ((ListView) controller.get().findViewById(android.R.id.list)).getAdapter().getCount() == 2);

        ListView list = controller.get().findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Autumn Research Summit 2026", list.getAdapter().getItem(0));
        assertEquals("Spring Medical Conference 2026", list.getAdapter().getItem(1));
    }

    @Test
    public void withTheServerStoppedTheEventListShowsTheNoInternetMessage() throws Exception {
        StandInServer.stop();
        controller = Robolectric.buildActivity(EventListActivity.class).setup();
        waitForContainerWork();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(context.getString(R.string.janus_no_internet_for_event, "20825"), ShadowToast.getTextOfLatestToast());
        assertTrue(storedEvents().isEmpty());
        assertTrue(posted.isEmpty());
    }
}
