/*
 * Robolectric tests that load an event of container 20825 from StandInServer and check its config,
 * home grid, content tables, background work and home screen. storeContainerEvents clears the
 * tables before each test, writes four logged-in events of client 100 with one account each, and
 * resets the analytics ids and cached data. loadEvent points the ids at one event and waits for
 * the unique work "retrieveEventInfo" to succeed. The home tests call it before homeIntent
 * launches a type 3 ContainerEvent and BrickWallActivity opens from the resulting intent. Waiting
 * polls the main looper in real time because downloads run on background threads.
 */
package com.velnevio.mydefaultpname;

import static app.database.Rows.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenLoadTask;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleUpdaterService;
import com.velnevio.mydefaultpname.service.IntroAudioService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import events.DismissDialogEvent;
import events.RefreshScheduleEvent;

import navigation.PresentationNavigator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import prefs.Analytics;
import standin.server.StandInServer;

/** From an event in the container's list to its home screen, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EventLoadTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * The DAO is cast to BaseDaoImpl only to read its table name; the raw DELETE then empties the
     * whole table.
     */
    private static void clear(DataLoader loader) throws Exception {
        loader.getDao().executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) loader.getDao()).getTableName() + "`");
    }

    /** The container 20825 of client 100 as ContainerWorkService stores it, its events logged in. */
    @Before
    public void storeContainerEvents() throws Exception {
        clear(new TypedDaoProvider(context, 4));
        clear(new TypedDaoProvider(context, 6));
        clear(new AppDataDao(context, 8));
        clear(new HomeScreenGridDao(context));
        // HomeScreenWidget has no loader here, so its table is emptied through the database
        // helper's DAO.
        Dao<HomeScreenWidget, ?> widgets = EventDatabaseHelper.getInstance(context).daoOf(HomeScreenWidget.class);
        widgets.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) widgets).getTableName() + "`");
        String[][] events = {{"1001", "Spring Medical Conference 2026"}, {"1002", "Autumn Research Summit 2026"},
                {"1003", "Winter Imaging Symposium 2026"}, {"1004", "Summer Skills Workshop 2026"}};
        for (String[] event : events) {
            // Keys take a prefix plus the event id, so the four events and four accounts stay
            // distinct. Account ids are "7" followed by the event id, so 1001 gives 71001.
            row(new AppDataDao(context, 8), "id", "app" + event[0], "eventID", event[0], "clientID", "100",
                    "janusEventId", "20825", "eventName", event[1], "loggedIn", "1",
                    "serverUrl", "https://www.conference-host.example");
            row(new TypedDaoProvider(context, 4), "id", "acc" + event[0], "appEventID", event[0], "appClientID", "100",
                    "accountID", "7" + event[0], "accountEventID", event[0], "accountClientID", "100",
                    "accountKey", "K" + event[0], "accountAccessLevel", "1");
        }
        // With ids of -1, no event is selected until loadEvent picks one.
        Analytics.setIds("-1", "-1");
        // Runs after the rows are written so nothing read before them is reused.
        EventScribeApplication.clearCachedData();
    }

    private WorkInfo awaitUniqueWork(String name) throws Exception {
        WorkInfo info = null;
        // Up to 600 polls, 50 ms apart (about 30 s). The return is the latest WorkInfo, which can
        // still be null or unfinished when time runs out.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
            info = infos.isEmpty() ? null : infos.get(infos.size() - 1);
            if (info != null && info.getState().isFinished()) {
                break;
            }
            Thread.sleep(50);
        }
        return info;
    }

    /** Loads the event as ContainerWorkService leaves it for its screen: ids set, retrieval started. */
    private void loadEvent(String eventId) throws Exception {
        Analytics.setIds(eventId, "100");
        EventScribeApplication.clearCachedData();
        // startRetrieval is expected to enqueue "retrieveEventInfo"; the assertion fails unless
        // its latest run succeeded.
        PresentationNavigator.startRetrieval(context, eventId);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork("retrieveEventInfo").getState());
    }

    private List<String> storedTiles(String eventId) {
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", eventId);
        params.addEquals("gridType", "Brickwall");
        // Only the event's Brickwall grid is read. A missing grid fails with a message naming the
        // event id.
        HomeScreenGrid grid = (HomeScreenGrid) new HomeScreenGridDao(context).findFirst(params);
        assertNotNull("home grid of " + eventId, grid);
        List<String> titles = new ArrayList<>();
        // Titles follow the grid's widget collection order, which the home tests compare with the
        // wall's order.
        for (HomeScreenWidget widget : grid.getWidgetsCollection()) {
            titles.add(widget.getTitle());
        }
        return titles;
    }

    private ConfigInfo storedConfig(String eventId) {
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", eventId);
        return (ConfigInfo) new TypedDaoProvider(context, 6).findFirst(params);
    }

    @Test
    public void tappingAnEventStartsItsLoad() throws Exception {
        ActivityController<EventListActivity> controller = Robolectric.buildActivity(EventListActivity.class).setup();
        EventListActivity activity = controller.get();
        ListView list = activity.findViewById(android.R.id.list);
        // The list shows the four stored events, and position 0 is 1002's name. Clicking position
        // 1 therefore picks event 1001, as the WorkSpec input below confirms.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Autumn Research Summit 2026", list.getAdapter().getItem(0));

        list.performItemClick(null, 1, 1);
        // A non-null progressDialog shows that the click started the load.
        assertNotNull(activity.progressDialog);
        List<WorkInfo> works = WorkManager.getInstance(context).getWorkInfosForUniqueWork("containerWork").get();
        // The id of the latest containerWork run, as a string, for the WorkSpec lookup.
        String id = works.get(works.size() - 1).getId().toString();
        // Room refuses the main thread.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        assertEquals(ContainerWorkService.class.getName(), spec.workerClassName);
        assertEquals("1001", spec.input.getString("containerEventIdExtra"));
        controller.pause().stop();
    }

    @Test
    public void eventDownloadFillsConfigAndHomeTilesPerEvent() throws Exception {
        loadEvent("1001");
        // Each event gets its own config row and grid. 1001 has its colour and 29 tiles, the first
        // three shown here.
        assertEquals("#1565C0", storedConfig("1001").getNavBgColor());
        assertEquals(List.of("Sessions", "Speakers", "Documents"), storedTiles("1001").subList(0, 3));
        assertEquals(29, storedTiles("1001").size());

        loadEvent("1002");
        assertEquals("#2E7D32", storedConfig("1002").getNavBgColor());
        assertEquals(List.of("Posters", "Exhibitors", "Exhibitor Map", "Super Sessions by Date", "Settings", "Sponsors"), storedTiles("1002"));
        // 1001 is rechecked after 1002 loads: a second event's load leaves the first event's 29
        // tiles in place.
        assertEquals(29, storedTiles("1001").size());
    }

    /** The event's retrieval fills each content table (speakers, attendees and the schedule from their zips). */
    @Test
    public void eventRetrievalFillsEachContentTable() throws Exception {
        Class<?>[] tables = {com.velnevio.mydefaultpname.presenters.PresenterData.class, com.velnevio.mydefaultpname.attendees.AttendeeData.class,
                com.velnevio.mydefaultpname.schedules.ScheduleData.class, com.velnevio.mydefaultpname.sessions.SessionData.class,
                com.velnevio.mydefaultpname.presentations.PresentationData.class, com.velnevio.mydefaultpname.documents.DocumentData.class,
                com.velnevio.mydefaultpname.surveys.SurveyData.class, com.velnevio.mydefaultpname.presenters.PosterPresenterData.class,
                com.velnevio.mydefaultpname.booths.BoothData.class, com.velnevio.mydefaultpname.posters.PosterData.class,
                com.velnevio.mydefaultpname.whoswho.WhoData.class, com.velnevio.mydefaultpname.tasks.TaskData.class,
                com.velnevio.mydefaultpname.tasks.players.PlayerData.class, com.velnevio.mydefaultpname.news.NewsData.class,
                com.velnevio.mydefaultpname.appusers.AppUser.class};
        // Every table is emptied first, so a non-zero count after loadEvent can only come from
        // this retrieval.
        for (Class<?> table : tables) {
            Dao<?, ?> dao = EventDatabaseHelper.getInstance(context).daoOf(table);
            dao.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) dao).getTableName() + "`");
        }
        loadEvent("1001");
        for (Class<?> table : tables) {
            // The assertion message is the class's simple name, which names any empty table on
            // failure.
            assertTrue(table.getSimpleName(), EventDatabaseHelper.getInstance(context).daoOf(table).countOf() > 0);
        }
    }

    /** The event's home as ContainerEvent 3 opens it. */
    private Intent homeIntent() {
        ActivityController<EventListActivity> list = Robolectric.buildActivity(EventListActivity.class).setup();
        // A type 3 ContainerEvent with a null id is launched on a live list screen, and the intent
        // it starts is taken as the home's.
        new ContainerEvent(3, null).launch(list.get(), false);
        Intent home = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(BrickWallActivity.class.getName(), home.getComponent().getClassName());
        list.pause().stop();
        return home;
    }

    private static List<String> tilesOn(Activity home) {
        // The brickwall is a TableLayout of rows, read row by row and left to right as content
        // descriptions. String.valueOf gives "null" for a tile without one.
        TableLayout wall = home.findViewById(com.velnevio.CASevents.R.id.brickwall);
        List<String> tiles = new ArrayList<>();
        for (int r = 0; r < wall.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) wall.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                tiles.add(String.valueOf(row.getChildAt(c).getContentDescription()));
            }
        }
        return tiles;
    }

    /** The event's home, once its tiles are on the wall. */
    private ActivityController<BrickWallActivity> openHome(List<String> tiles) throws Exception {
        ActivityController<BrickWallActivity> wallController = Robolectric.buildActivity(BrickWallActivity.class, homeIntent()).setup();
        // Tiles arrive asynchronously. The loop adds the first non-empty read to the caller's
        // list, polling up to 100 times 50 ms apart. The list is filled in place, so a caller must
        // pass an empty one; a list that already holds items skips the wait.
        for (int i = 0; i < 100 && tiles.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            tiles.addAll(tilesOn(wallController.get()));
            Thread.sleep(50);
        }
        return wallController;
    }

    /** Clicks each view and names the screen it starts (declared in the manifest), in order. */
    private List<String> opened(Activity activity, List<View> views) {
        List<String> screens = new ArrayList<>();
        for (View view : views) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // resolveActivity returns null for a screen not declared in the manifest. The message
            // names the clicked view by its content description.
            assertNotNull(String.valueOf(view.getContentDescription()), context.getPackageManager().resolveActivity(started, 0));
            // Keeps only the text after the last dot, so ".search.FeedSearchActivity" gives
            // "FeedSearchActivity".
            screens.add(started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return screens;
    }

    @Test
    public void eventHomeShowsTheDownloadedTiles() throws Exception {
        loadEvent("1002");
        List<String> tiles = new ArrayList<>();
        ActivityController<BrickWallActivity> wallController = openHome(tiles);
        assertEquals(List.of("Posters", "Exhibitors", "Exhibitor Map", "Super Sessions by Date", "Settings", "Sponsors"), tiles);
        // The status bar takes 1002's navigation colour #2E7D32 at full alpha, which is
        // 0xFF2E7D32.
        assertEquals(0xFF2E7D32, wallController.get().getWindow().getStatusBarColor());
        wallController.pause().stop();
    }

    /** A grid download's refresh while the home loads its grid, and a messages download after it, leave each tile once. */
    @Test
    public void homeRefreshesShowEachTileOnce() throws Exception {
        loadEvent("1001");
        // Only create() runs here, so HomeScreenLoadTask syncs the grid before the home starts and
        // loads it. start, resume and visible follow.
        ActivityController<BrickWallActivity> wallController = Robolectric.buildActivity(BrickWallActivity.class, homeIntent()).create();
        assertTrue(new HomeScreenLoadTask(0, wallController.get().getConference2()).sync());
        wallController.start().resume().visible();
        // Waits until the loading view is GONE, polling up to 100 times 50 ms apart.
        for (int i = 0; i < 100 && wallController.get().findViewById(com.velnevio.CASevents.R.id.loading).getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> tiles = storedTiles("1001");
        assertEquals(tiles, tilesOn(wallController.get()));
        // downloadItem(14) must report success. The idle delivers any refresh it posts, and the
        // wall must still match the stored titles, with no tile repeated.
        assertTrue(new ConfigDownloader(false, wallController.get().getConference2()).downloadItem(14));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tiles, tilesOn(wallController.get()));
        wallController.pause().stop();
    }

    /** The home's Share menu item offers the event's name and website to the apps that send text. */
    @Test
    public void homeShareOffersTheEvent() throws Exception {
        loadEvent("1001");
        ActivityController<BrickWallActivity> wallController = openHome(new ArrayList<>());
        // clickMenuItem returns true only when the share item is handled. The chooser wraps the
        // text intent, and its text must end with the event's name and website.
        assertTrue(shadowOf(wallController.get()).clickMenuItem(com.velnevio.CASevents.R.id.share));
        Intent chooser = shadowOf(wallController.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("Spring Medical Conference 2026 https://www.spring-medical.example/"));
        wallController.pause().stop();
    }

    /** The first opening of the event's home plays the config's intro audio; later openings don't. */
    @Test
    public void homePlaysTheIntroAudioOnce() throws Exception {
        standin.device.Speaker.install();
        List<android.media.MediaPlayer> players = new ArrayList<>();
        // The create listener records every MediaPlayer made from here on, so the last one
        // recorded is the intro's.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        loadEvent("1001");
        openHome(new ArrayList<>()).pause().stop();
        // Services the load started first are skipped until IntroAudioService. The service is then
        // run by startCommand with flags 0 and start id 1.
        Intent intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (intro != null && !IntroAudioService.class.getName().equals(intro.getComponent().getClassName())) {
            intro = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(IntroAudioService.class, intro).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players.get(players.size() - 1).isPlaying());

        // On the second opening, every remaining started service is drained, and none may be
        // IntroAudioService.
        openHome(new ArrayList<>()).pause().stop();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertTrue(!IntroAudioService.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** A screen's start queues the event's background work, whose first run seeds one log per background job. */
    @Test
    public void aScreenStartRunsTheEventsBackgroundWork() throws Exception {
        Dao<BackgroundLog, ?> logs = EventDatabaseHelper.getInstance(context).daoOf(BackgroundLog.class);
        logs.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) logs).getTableName() + "`");
        // cancelAllWork and then pruneWork remove earlier runs, so awaitUniqueWork reads only this
        // screen's BackgroundService run.
        WorkManager.getInstance(context).cancelAllWork().getResult().get();
        WorkManager.getInstance(context).pruneWork().getResult().get();
        loadEvent("1001");
        ActivityController<BrickWallActivity> wallController = openHome(new ArrayList<>());
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork("BackgroundService").getState());
        // The first run seeds nine logs for event 1001.
        assertEquals(9, logs.queryBuilder().where().eq("appEventID", "1001").countOf());
        wallController.pause().stop();
    }

    /** Each tile's action code opens its own screen through the one action map. */
    @Test
    public void eachHomeTileOpensItsScreen() throws Exception {
        loadEvent("1001");
        ActivityController<BrickWallActivity> wallController = openHome(new ArrayList<>());
        TableLayout wall = wallController.get().findViewById(com.velnevio.CASevents.R.id.brickwall);
        List<View> tiles = new ArrayList<>();
        for (int r = 0; r < wall.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) wall.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                tiles.add(row.getChildAt(c));
            }
        }
        // 29 names, one per tile of 1001 in wall order. PresentationSearchActivity appears three
        // times and ImageDownloaderActivity twice, so several action codes share a screen.
        assertEquals(List.of("PresentationSearchActivity", "PresenterSearchActivity", "DocumentSearchActivity",
                "SessionBrowseByDateWithFilterActivity", "FeedSearchActivity", "MessageSearchActivity", "NewsSearchActivity",
                "MeetingSearchActivity", "TodoSearchActivity", "UserListActivity", "AttendeeProfileActivity",
                "TeamMemberSearchActivity", "LeadListActivity", "LmsLoginActivity", "SnapShotActivity", "GdprActivity",
                "SearchContentAppsActivity", "GlanceActivity", "UniversalSearchActivity", "PosterSearchActivity",
                "PresentationSearchActivity", "PresentationSearchActivity", "ImageDownloaderActivity",
                "ImageDownloaderActivity", "SimpleScannerActivity", "BrowsePresentationSpeakersActivity", "LeaderboardActivity", "AttendeeListActivity", "MoreInfoActivity"), opened(wallController.get(), tiles));
        wallController.pause().stop();
    }

    /** The home's secondary menu: the items of their own listeners and the plain buttons that hand their code to the map. */
    @Test
    public void eachHomeMenuButtonOpensItsScreen() throws Exception {
        // Granted before the home opens; the fifth button's screen is CheckInScannerActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        loadEvent("1001");
        ActivityController<BrickWallActivity> wallController = openHome(new ArrayList<>());
        ViewGroup icons = wallController.get().findViewById(com.velnevio.CASevents.R.id.secondary_menu_icons);
        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < icons.getChildCount(); i++) {
            buttons.add(icons.getChildAt(i));
        }
        // Six buttons, in the order they sit in the secondary menu.
        assertEquals(List.of("PresentationSearchActivity", "PresentationSearchActivity", "NewsSearchActivity",
                "FeedSearchActivity", "CheckInScannerActivity", "SettingsActivity"), opened(wallController.get(), buttons));
        wallController.pause().stop();
    }

    /**
     * A speaker's new slides on the server (data/content/documents.xml) give the event's schedule a new zip,
     * so the next download fetches the schedule again; its changed row has the open home show the schedule's refresh.
     */
    @Test
    public void aScheduleChangedOnTheServerIsRefreshedOnTheOpenHome() throws Exception {
        Dao<ScheduleData, ?> schedule = EventDatabaseHelper.getInstance(context).daoOf(ScheduleData.class);
        // The schedule table is emptied so every row of the first load is new.
        schedule.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) schedule).getTableName() + "`");
        loadEvent("1001");
        ActivityController<BrickWallActivity> wallController = openHome(new ArrayList<>());
        // Drains every service the first load and the home started, so the search below sees only
        // what the second load starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // The first download's services: its rows were new, so no update.
        }
        // The path is relative, so it resolves from the test run's working directory.
        Path slides = Paths.get("stubs/host/data/content/documents.xml");
        byte[] sample = Files.readAllBytes(slides);
        try {
            // Raises slideCount from 12 to 14 in the server's documents file for the second load
            // only. The finally block writes the original bytes back even if that load fails, so
            // later tests read the file unchanged.
            Files.write(slides, new String(sample, StandardCharsets.UTF_8).replace("slideCount=\"12\"", "slideCount=\"14\"")
                    .getBytes(StandardCharsets.UTF_8));
            loadEvent("1001");
        } finally {
            Files.write(slides, sample);
        }
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (update != null && !ScheduleUpdaterService.class.getName().equals(update.getComponent().getClassName())) {
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Exactly one changed schedule row, id 801, is passed in the "scheduleIds" extra. Running
        // the service then shows the refresh dialog on the open home.
        assertEquals(List.of("801"), update.getStringArrayListExtra("scheduleIds"));
        Robolectric.buildService(ScheduleUpdaterService.class, update).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Refreshing the schedule\u2026", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.velnevio.CASevents.R.id.text_progress_bar)).getText().toString());
        wallController.pause().stop().destroy();
    }

    /** The home's refresh dialog is dismissed when its dismissal arrives while the home is stopped. */
    @Test
    public void theRefreshDialogIsDismissedWhenItsEventArrivesWhileTheHomeIsStopped() throws Exception {
        loadEvent("1001");
        ActivityController<BrickWallActivity> wallController = openHome(new ArrayList<>());
        // Posted while the home is resumed, the refresh event shows the dialog after one idle.
        EventBus.getDefault().post(new RefreshScheduleEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        wallController.pause().stop();
        // The dismissal for event 1001 is posted while the home is stopped. The dialog must be
        // hidden once the home resumes and the looper is idled.
        EventBus.getDefault().post(new DismissDialogEvent("1001"));
        wallController.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        wallController.pause().stop().destroy();
    }
}
