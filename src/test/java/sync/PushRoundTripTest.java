package sync;

import static app.database.Rows.row;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.booths.BoothSyncer;
import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.dispatch.RunnableDispatcher;
import app.feed.FeedLikeClickListener;
import app.misc.shared.PosterImageLoader;
import app.photo.PhotoHelper;
import app.posters.notes.ContentSyncTask;
import app.posters.notes.PushSyncTask;
import app.sync.PosterImageUrlFactory;
import app.tasks.AppDataDao;
import app.theme.NavColors;

import c2.FeedAdapterFactory;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDownloadTask;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.SendMessageActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.util.List;
import java.util.function.BooleanSupplier;

import navigation.PresentationNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import presentation.adapters.BookmarkClickListener;
import presentation.adapters.PresentationListAdapter;
import standin.server.StandInServer;

/** The user's changes queued as SyncData, pushed by PushSyncTask to the stand-in server and back in the next download. */
@RunWith(RobolectricTestRunner.class)
public class PushRoundTripTest {

    private static final String EVENT = "1001", CLIENT = "100", ACCOUNT = "5001";
    private final Context context = RuntimeEnvironment.getApplication();
    private Conference conference;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** An opened event: its ids in the preferences and the account, config and app rows the tasks read. */
    @Before
    public void openEvent() throws Exception {
        for (DataLoader loader : new DataLoader[] {new TypedDaoProvider(context, 4), new TypedDaoProvider(context, 6),
                new AppDataDao(context, 8)}) {
            loader.getDao().executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) loader.getDao()).getTableName() + "`");
        }
        for (Class<?> table : new Class<?>[] {SyncData.class, PresentationData.class, MessageData.class,
                FeedData.class, MeetingData.class, PosterData.class, NotesData.class, ExhibitorNotesData.class}) {
            Dao<?, ?> dao = EventDatabaseHelper.getInstance(context).daoOf(table);
            dao.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) dao).getTableName() + "`");
        }
        row(new TypedDaoProvider(context, 4), "id", "1", "appEventID", EVENT, "appClientID", CLIENT, "accountID", ACCOUNT,
                "accountEventID", EVENT, "accountClientID", CLIENT, "accountKey", "K" + ACCOUNT, "accountFirstName", "Ada",
                "accountLastName", "Lane", "accountEmail", "ada@example.org");
        row(new TypedDaoProvider(context, 6), "appEventID", EVENT, "appClientID", CLIENT, "labels", "",
                "hasNotifications", "1", "killTraffic", "0", "uto", "0", "hasPosters", "1",
                "hasPresentations", "1", "hasExhibitors", "1");
        row(new AppDataDao(context, 8), "id", "1", "eventID", EVENT, "clientID", CLIENT,
                "serverUrl", "https://www.conference-host.example");
        prefs.Analytics.setIds(EVENT, CLIENT);
        EventScribeApplication.clearCachedData();
        conference = Conference.getConference(EVENT);
    }

    @After
    public void restartServer() throws Exception {
        StandInServer.start();
    }

    private static void waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private long queued(String synced) {
        try {
            return EventDatabaseHelper.getInstance(context)
                    .<Dao<SyncData, Integer>, SyncData>daoOf(SyncData.class).queryBuilder().where().eq("synced", synced).countOf();
        } catch (java.sql.SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /** Pushes the queue as the app does and waits until nothing is left unsynced (or 10 s). */
    private void pushQueue(long millis) throws Exception {
        PresentationNavigator.syncNow(context, conference);
        waitFor(() -> queued("0") == 0, millis);
    }

    private PresentationDao presentations() {
        return new PresentationDao(context, conference);
    }

    private PresentationData presentation(String id, String bookmarked) throws Exception {
        Dao<PresentationData, String> dao = EventDatabaseHelper.getInstance(context).daoOf(PresentationData.class);
        dao.executeRaw("INSERT INTO `" + ((BaseDaoImpl<?, ?>) dao).getTableName()
                + "` (presentationID, appEventID, appClientID, bookmarked) VALUES (?, ?, ?, ?)", id, EVENT, CLIENT, bookmarked);
        return dao.queryForId(id);
    }

    private String bookmarked(String id) throws Exception {
        return EventDatabaseHelper.getInstance(context).<Dao<PresentationData, String>, PresentationData>daoOf(PresentationData.class)
                .queryForId(id).getBookmarked();
    }

    /** Taps a presentation's bookmark icon in the list, as the user does. */
    private void tapBookmark(PresentationData data) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PresentationListAdapter adapter = new PresentationListAdapter(activity, 0, null, presentations(),
                cache.CacheFactory.create(0), true, false, false, false, null, conference, null, null);
        new BookmarkClickListener(adapter, new Presentation(data, conference)).onClick(new ImageView(activity));
    }

    /** Runs the favourites pull the event info download starts. */
    private void pullFavourites() {
        new RunnableDispatcher(context, 25, conference, false).run();
    }

    @Test
    public void bookmarkIsPushedAndComesBackInTheFavouritesPull() throws Exception {
        PresentationData tapped = presentation("9001", "0");
        presentation("9002", "0");
        presentation("9003", "1");
        tapBookmark(tapped);
        assertEquals(1, queued("0"));
        pushQueue(10_000);
        assertEquals(0, queued("0"));
        assertEquals(1, queued("1"));

        pullFavourites();
        assertEquals("1", bookmarked("9001"));
        assertEquals("1", bookmarked("9002"));
        assertEquals("0", bookmarked("9003"));
    }

    @Test
    public void failedPushStaysQueuedUntilTheServerTakesIt() throws Exception {
        PresentationData tapped = presentation("9004", "0");
        StandInServer.stop();
        tapBookmark(tapped);
        pushQueue(3_000);
        assertEquals(1, queued("0"));

        StandInServer.start();
        pushQueue(10_000);
        assertEquals(0, queued("0"));
        pullFavourites();
        assertEquals("1", bookmarked("9004"));
    }

    private List<MessageData> messages() throws Exception {
        return EventDatabaseHelper.getInstance(context).<Dao<MessageData, String>, MessageData>daoOf(MessageData.class)
                .queryForAll();
    }

    @Test
    public void sentMessageIsPushedAndComesBackInTheMessagesDownload() throws Exception {
        AppUser recipient = new AppUser();
        recipient.setAccountID("5002");
        recipient.setFirstName("Bo");
        recipient.setLastName("Reyes");
        SendMessageActivity activity = Robolectric.buildActivity(SendMessageActivity.class,
                new Intent(context, SendMessageActivity.class).putExtra("appUser", recipient)).setup().get();
        activity.messageInput.setText("Lunch at noon?");
        activity.sendMessage(null);
        waitFor(() -> queued("0") == 0, 10_000);
        assertEquals(1, queued("1"));

        EventDatabaseHelper.getInstance(context).daoOf(MessageData.class).executeRaw("DELETE FROM `MessageData`");
        assertEquals(true, new ContentSyncTask(12, conference).execute());
        List<MessageData> back = messages();
        assertEquals(3, back.size());
        MessageData sent = back.stream().filter(m -> "Lunch at noon?".equals(m.getMsg())).findFirst().get();
        // The list screen finds the event's messages by these ids.
        assertEquals(EVENT, sent.getAppEventID());
        assertEquals(CLIENT, sent.getAppClientID());
        assertEquals("5002", sent.getTo());
        assertEquals(ACCOUNT, sent.getFrom());
    }

    private FeedData post(String guid) throws Exception {
        return EventDatabaseHelper.getInstance(context).<Dao<FeedData, String>, FeedData>daoOf(FeedData.class).queryForId(guid);
    }

    @Test
    public void likeIsPushedAndComesBackInTheFeedDownload() throws Exception {
        FeedDownloadTask download = new FeedDownloadTask(conference, "General", null, true);
        assertEquals(true, download.downloadFaqFile());
        FeedData shown = post("post-1");
        assertEquals(false, shown.isLiked());
        assertEquals(1, shown.getLikeCount());

        ImageView heart = new ImageView(context);
        heart.setTag(shown);
        new FeedLikeClickListener(new FeedAdapterFactory(null, null, null, null, new NavColors(0, 0), conference,
                conference.getAccount(), new TypedDaoProvider(context, 8)),
                new PosterImageLoader(context, new PosterImageUrlFactory(context, conference), conference.getAccount()))
                .onClick(heart);
        waitFor(() -> queued("0") == 0, 10_000);
        assertEquals(1, queued("1"));

        EventDatabaseHelper.getInstance(context).daoOf(FeedData.class).executeRaw("DELETE FROM `FeedData`");
        assertEquals(true, download.downloadFaqFile());
        assertEquals(true, post("post-1").isLiked());
        assertEquals(2, post("post-1").getLikeCount());
    }

    /** A meeting with notes saved as MeetingActivity saves a new one, queued and sent by its createSyncable. */
    @Test
    public void meetingNotesArePushedAndComeBackInTheUserScheduleDownload() throws Exception {
        Dao<MeetingData, Integer> meetings = EventDatabaseHelper.getInstance(context).daoOf(MeetingData.class);
        MeetingData meeting = new MeetingData();
        meeting.setAppClientID(CLIENT);
        meeting.setAppEventID(EVENT);
        meeting.setTitle("Coffee with Bo");
        meeting.setDate("1/15/2027");
        meeting.setStartTime("2:00 PM");
        meeting.setEndTime("2:30 PM");
        meeting.setLocation("Lobby");
        meeting.setNotes("Bring the poster draft");
        meeting.setGuid(java.util.UUID.randomUUID().toString());
        meetings.create(meeting);
        meeting.createSyncable(context, new PosterImageUrlFactory(context, conference), conference, false);
        // createSyncable sends the row itself.
        waitFor(() -> queued("0") == 0, 10_000);
        assertEquals(1, queued("1"));
        meetings.refresh(meeting);
        String serverId = meeting.getServerId();
        assertEquals(true, serverId != null && !serverId.isEmpty());

        assertEquals(true, new ContentSyncTask(8, conference).execute());
        List<MeetingData> back = meetings.queryForEq("serverId", serverId);
        assertEquals(1, back.size());
        assertEquals("Bring the poster draft", back.get(0).getNotes());
        assertEquals("Coffee with Bo", back.get(0).getTitle());
        assertEquals(1, meetings.queryForEq("serverId", "6001").size());
        assertEquals(2, meetings.queryForAll().size());
    }

    /** Slide notes (type 7) and booth notes (type 16) as PushSyncTask sends them, back in the notes downloads. */
    @Test
    public void slideAndBoothNotesArePushedAndComeBackInTheirDownloads() throws Exception {
        assertEquals(true, push(7, "K5001@@@1001@@@701@@@3@@@Check the dose table@@@1@@@1@@@5001@@@Ada@@@Lane@@@ada@example.org@@@100@@@1@@@0"));
        Dao<ExhibitorNotesData, String> booths = EventDatabaseHelper.getInstance(context).daoOf(ExhibitorNotesData.class);
        booths.executeRaw("INSERT INTO `" + ((BaseDaoImpl<?, ?>) booths).getTableName()
                + "` (notesID, appEventID, notesBoothID, notesCompanyID, notesAudioFileName) VALUES ('local', ?, '3001', '61', 'none.m4a')", EVENT);
        assertEquals(true, push(16, "5001@@@Ada@@@Lane@@@K5001@@@ada@example.org@@@100@@@1001@@@3001@@@61@@@Ask for the demo unit"));
        booths.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) booths).getTableName() + "`");

        assertEquals(true, ConfigDownloader.reportDownload(PhotoHelper.createDownloader(15, conference), 15));
        Dao<NotesData, Integer> notes = EventDatabaseHelper.getInstance(context).daoOf(NotesData.class);
        assertEquals(List.of("701", "3", "Check the dose table"), List.of(notes.queryRaw("SELECT notesPresentationID,"
                + " notesSlideNumber, notesText FROM `" + ((BaseDaoImpl<?, ?>) notes).getTableName() + "`").getFirstResult()));
        assertEquals(true, ConfigDownloader.reportDownload(PhotoHelper.createDownloader(16, conference), 16));
        assertEquals(List.of("3001", "61", "Ask for the demo unit"), List.of(booths.queryRaw("SELECT notesBoothID, notesCompanyID,"
                + " notesText FROM `" + ((BaseDaoImpl<?, ?>) booths).getTableName() + "`").getFirstResult()));
    }

    private boolean push(int type, String postData) {
        SyncData data = new SyncData();
        data.setPostData(postData);
        return new PushSyncTask(type).sync(data, conference.getApp().getServerUrl());
    }

    private static String fields(int count) {
        StringBuilder joined = new StringBuilder("1001@@@5001");
        for (int i = 2; i < count; i++) {
            joined.append("@@@v").append(i);
        }
        return joined.toString();
    }

    /** The other uploads get the success reply PushSyncTask checks; a booth bookmark goes through BoothSyncer's queue. */
    @Test
    public void otherUploadsAreAccepted() throws Exception {
        for (int type : new int[] {1, 2, 5, 9}) {
            assertEquals("type " + type, true, push(type, "1001@@@5001@@@K5001@@@77@@@1767225600@@@1"));
        }
        int[][] counts = {{7, 14}, {10, 25}, {12, 5}, {13, 4}, {14, 10}, {17, 6}, {18, 3}, {-1, 9}, {15, 1}};
        for (int[] type : counts) {
            assertEquals("type " + type[0], true, push(type[0], fields(type[1])));
        }

        BoothData booth = new BoothData();
        booth.setBoothID("3001");
        booth.setBookmarked("1");
        new BoothSyncer(new PosterImageUrlFactory(context, conference), new TypedDaoProvider(context, 27),
                conference.getAccount()).sync(booth);
        pushQueue(10_000);
        assertEquals(0, queued("0"));
        assertEquals(1, queued("1"));
    }
}
