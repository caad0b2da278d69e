/*
 * Runs the services that screens start and checks their stored results under Robolectric.
 * Robolectric only records service starts, so runStartedServicesUntil builds each recorded service
 * and calls onStartCommand, round after round, until a condition on the database holds. Before
 * each test the event and time tables are emptied and one logged-in row for event 1001 is saved.
 * The tests cover logging out, the usage times that TimeSaver rows add up and downloading the
 * event list again.
 */
package com.velnevio.mydefaultpname.service;

import static app.database.Rows.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import app.data.dao.TypedDaoProvider;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.LogoutPopupActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.reporting.TimeSaver;

import java.time.Duration;
import java.util.concurrent.Callable;

import navigation.MainNavigator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import prefs.Analytics;

import standin.server.StandInServer;

/** The services the screens start run their work: logging out, the screens' time in the usage report, the event list download. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void storeEvent() throws Exception {
        // Both tables are emptied so rows from an earlier test cannot change the login check or
        // the usage total.
        for (Class<?> table : new Class<?>[] {AppInfo.class, TimeSaver.class}) {
            Dao<?, ?> dao = EventDatabaseHelper.getInstance(context).daoOf(table);
            dao.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) dao).getTableName() + "`");
        }
        // Event 1001 starts logged in; the logout test depends on this.
        row(new AppDataDao(context, 8), "id", "app1001", "eventID", "1001", "clientID", "100", "janusEventId", "20825",
                "eventName", "Spring Medical Conference 2026", "loggedIn", "1");
    }

    /** Runs the services started so far, as the system does, until the condition holds. */
    private void runStartedServicesUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(context).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class),
                        started).create().startCommand(0, 1);
            }
            Thread.sleep(50);
        }
    }

    /**
     * The first event row whose eventID is 1001, read fresh from the database on each call.
     */
    private AppInfo event() {
        QueryParams params = new QueryParams();
        params.addEquals("eventID", "1001");
        return (AppInfo) new AppDataDao(context, 8).findFirst(params);
    }

    @Test
    public void logOutLeavesTheEventLoggedOut() throws Exception {
        assertTrue(event().isLoggedIn());
        // setup runs the popup through its lifecycle, which is expected to start the logout
        // service that the next line runs.
        Robolectric.buildActivity(LogoutPopupActivity.class, new Intent(context, LogoutPopupActivity.class)
                .putExtra("eventId", "1001")).setup();
        runStartedServicesUntil(() -> !event().isLoggedIn());
        assertTrue(!event().isLoggedIn());
    }

    /**
     * The screens' times as the Send App Usage report sums them (its TimeSaver rows of the event); a screen left
     * counts in the event loaded then, also one opened before any event was (as the Janus front is).
     */
    @Test
    public void shownScreensTimesAddUpInTheEventsUsageReport() throws Exception {
        // Ids of -1 mean no event is loaded when the about screen opens.
        Analytics.setIds("-1", "-1");
        EventScribeApplication.clearCachedData();
        ActivityController<AboutAppActivity> screen = Robolectric.buildActivity(AboutAppActivity.class).setup();
        // The event is loaded only after the screen is shown, so its time must still count toward
        // event 1001 when the screen is left.
        Analytics.setIds("1001", "100");
        EventScribeApplication.clearCachedData();
        // 15000 ms is reported for "Sessions", and the clock then moves 2500 ms before the pause,
        // so the total is expected to reach 15000 + 2500 = 17500 ms.
        context.startService(MainNavigator.trackingIntent(context, Conference.getConference("1001"), "Sessions", 15000L));
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        screen.pause();
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", "1001");
        Callable<Long> total = () -> {
            long sum = 0;
            // Sums getElapsedTime over every row of event 1001 that the provider returns.
            for (Object time : new TypedDaoProvider(context, 15).query(params)) {
                sum += ((TimeSaver) time).getElapsedTime();
            }
            return sum;
        };
        // Waits until the sum reaches 17500 ms; a larger sum also passes.
        runStartedServicesUntil(() -> total.call() >= 17500L);
        assertTrue(total.call() >= 17500L);
    }

    /** The event list downloaded again: the container's events, which keep their login. */
    @Test
    public void updatingTheEventListDownloadsTheContainerAgain() throws Exception {
        // Only the container download is started; further services it starts are run by the
        // helper.
        context.startService(new Intent(context, com.velnevio.mydefaultpname.container.ContainerDownloadService.class));
        Dao<AppInfo, ?> events = EventDatabaseHelper.getInstance(context).daoOf(AppInfo.class);
        // Done once both events 1002 and 1003 are stored.
        runStartedServicesUntil(() -> events.queryBuilder().where().in("eventID", "1002", "1003").countOf() == 2);
        assertEquals(2, events.queryBuilder().where().in("eventID", "1002", "1003").countOf());
        // The event logged in before is listed again, still logged in.
        assertTrue(event().isLoggedIn());
    }
}
