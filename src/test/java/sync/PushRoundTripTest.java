package sync;

import static app.database.Rows.row;

import static java.util.stream.Collectors.toList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.booths.BoothDataService;
import app.booths.BoothListAdapter;
import app.booths.BoothSyncer;
import app.booths.VisitedClickListener;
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
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDownloadTask;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.messages.SendMessageActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sync.SyncData;

import java.util.ArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import presentation.adapters.BookmarkClickListener;
import presentation.adapters.PresentationListAdapter;
import standin.server.StandInServer;

/** The user's changes queued as SyncData, pushed by PushSyncTask to the stand-in server and back in the next download. */
@RunWith(RobolectricTestRunner.class)
public class PushRoundTripTest {

    /**
     * Ids written into the account, config and app rows and into the push strings; ACCOUNT also
     * appears with a "K" prefix as the account key.
     */
    private static final String EVENT = "1001", CLIENT = "100", ACCOUNT = "5001";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read in openEvent after the rows are written; the tasks, daos and adapters below are built
     * from it.
     */
    private Conference conference;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** An opened event: its ids in the preferences and the account, config and app rows the tasks read. */
    @Before
    public void openEvent() throws Exception {
        // Three tables reached through numbered loaders and eight entity tables are emptied with
        // raw DELETEs, so rows left by an earlier test can't change queued() counts or what the
        // pulls leave behind.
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
        // Ids are set and the cache cleared after the rows are written and before getConference,
        // so the conference starts from these rows.
        prefs.Analytics.setIds(EVENT, CLIENT);
        EventScribeApplication.clearCachedData();
        conference = Conference.getConference(EVENT);
    }

    /** Each test starts with the server's sample data only. */
    @After
    public void restartServer() throws Exception {
        StandInServer.stop();
        StandInServer.start();
    }

    /**
     * Polls the condition, idling the main looper and sleeping 50 ms between checks, until it
     * holds or millis pass. It doesn't fail on timeout, so every caller asserts the state
     * afterwards.
     */
    private static void waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Counts SyncData rows whose synced column equals the given text: "0" for waiting, "1" for
     * pushed. The SQLException is wrapped because this is called inside BooleanSupplier lambdas,
     * which can't throw checked exceptions.
     */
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
        // Same entry point the app uses; the wait ends when the unsynced count reaches 0.
        PresentationNavigator.syncEvent(context, conference.getEventId());
        waitFor(() -> queued("0") == 0, millis);
    }

    private PresentationDao presentations() {
        return new PresentationDao(context, conference);
    }

    private PresentationData presentation(String id, String bookmarked) throws Exception {
        Dao<PresentationData, String> dao = EventDatabaseHelper.getInstance(context).daoOf(PresentationData.class);
        // Only id, event, client and bookmark flag are set; the row is read back through the dao
        // so callers get a full PresentationData.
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
        // A bare FragmentActivity hosts the adapter; the other constructor arguments are left at
        // zero, false or null.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PresentationListAdapter adapter = new PresentationListAdapter(activity, 0, null, presentations(),
                cache.CacheFactory.create(0), true, false, false, false, null, conference, null, null);
        // The click goes through BookmarkClickListener with a fresh ImageView, so any queueing is
        // the listener's own.
        new BookmarkClickListener(adapter, new Presentation(data, conference)).onClick(new ImageView(activity));
    }

    /** Runs the favourites pull the event info download starts. */
    private void pullFavourites() {
        // Called through run() on the test thread; the assertions right after it expect its
        // results to be stored by then.
        new RunnableDispatcher(context, 25, conference, false).run();
    }

    @Test
    public void bookmarkIsPushedAndComesBackInTheFavouritesPull() throws Exception {
        // Three presentations start with flags 0, 0 and 1; only 9001 is tapped.
        PresentationData tapped = presentation("9001", "0");
        presentation("9002", "0");
        presentation("9003", "1");
        tapBookmark(tapped);
        // The tap queues exactly one unsynced entry.
        assertEquals(1, queued("0"));
        pushQueue(10_000);
        assertEquals(0, queued("0"));
        assertEquals(1, queued("1"));

        pullFavourites();
        // After the pull the flags are 1, 1 and 0. 9001 comes from the push, while 9002 (never
        // tapped) and 9003 (locally 1) show that the pull replaces local flags with the server's
        // list rather than keeping them.
        assertEquals("1", bookmarked("9001"));
        assertEquals("1", bookmarked("9002"));
        assertEquals("0", bookmarked("9003"));
    }

    /** A booth's bookmark and visit tapped in the exhibitor list go up and come back in the favourites pull. */
    @Test
    public void boothBookmarkAndVisitComeBackInTheFavouritesPull() throws Exception {
        BoothDataService booths = new BoothDataService(context);
        // Emptied so only the two booths written below are in the list.
        booths.getDao().executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) booths.getDao()).getTableName() + "`");
        for (String id : new String[] {"61", "62"}) {
            row(booths, "boothID", id, "appEventID", EVENT, "appClientID", CLIENT, "companyName", "Booth " + id,
                    "bookmarked", "0", "visited", "0");
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<BoothData> list = booths.queryAll();
        BoothListAdapter adapter = new BoothListAdapter(activity, list, booths, 0, cache.CacheFactory.create(0), true, false, conference);
        // The first booth in queryAll order is bookmarked and the second marked visited, which
        // gives the expected "61:10" and "62:01".
        new app.booths.BookmarkClickListener(adapter, list.get(0)).onClick(new ImageView(activity));
        new VisitedClickListener(adapter, list.get(1)).onClick(new ImageView(activity));
        pushQueue(10_000);
        assertEquals(0, queued("0"));

        // Both flags are reset locally, so after the pull any "1" can only come from the server.
        booths.getDao().executeRaw("UPDATE `" + ((BaseDaoImpl<?, ?>) booths.getDao()).getTableName()
                + "` SET bookmarked = '0', visited = '0'");
        pullFavourites();
        List<String> flags = new ArrayList<>();
        for (BoothData booth : (List<BoothData>) booths.queryAll()) {
            if (booth.getBoothID().equals("61") || booth.getBoothID().equals("62")) {
                // Bookmark flag then visited flag, so "10" means bookmarked only and "01" visited
                // only.
                flags.add(booth.getBoothID() + ":" + booth.getBookmarked() + booth.getVisited());
            }
        }
        assertEquals(List.of("61:10", "62:01"), flags);
    }

    /** The favourites pull of one event leaves another event's booth bookmark and visit as they were. */
    @Test
    public void favouritesPullLeavesAnotherEventsBoothFlags() throws Exception {
        BoothDataService booths = new BoothDataService(context);
        booths.getDao().executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) booths.getDao()).getTableName() + "`");
        // Booth 63 belongs to event 1002 with both flags set, while the pull runs for event 1001.
        row(booths, "boothID", "63", "appEventID", "1002", "appClientID", CLIENT, "bookmarked", "1", "visited", "1");
        pullFavourites();
        BoothData other = (BoothData) booths.findById("63");
        // Both flags are still "1", so the pull left another event's row alone.
        assertEquals("11", other.getBookmarked() + other.getVisited());
    }

    @Test
    public void failedPushStaysQueuedUntilTheServerTakesIt() throws Exception {
        PresentationData tapped = presentation("9004", "0");
        // With the server stopped, the tap still queues, but the push can't deliver.
        StandInServer.stop();
        tapBookmark(tapped);
        // A shorter 3 s wait, since the entry is expected to stay unsynced and the wait ends only
        // by timeout.
        pushQueue(3_000);
        // Still one unsynced entry: a failed push keeps it queued for the next try.
        assertEquals(1, queued("0"));

        StandInServer.start();
        // The same entry goes out once the server is back.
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
        // Only the account id and name are set on the recipient passed in the "appUser" extra; the
        // sent message's recipient is expected to be this id.
        AppUser recipient = new AppUser();
        recipient.setAccountID("5002");
        recipient.setFirstName("Bo");
        recipient.setLastName("Reyes");
        SendMessageActivity activity = Robolectric.buildActivity(SendMessageActivity.class,
                new Intent(context, SendMessageActivity.class).putExtra("appUser", recipient)).setup().get();
        activity.messageInput.setText("Lunch at noon?");
        // Called directly, with no view passed.
        activity.sendMessage(null);
        waitFor(() -> queued("0") == 0, 10_000);
        assertEquals(1, queued("1"));

        // Local messages are deleted so the ones counted next come only from the download.
        EventDatabaseHelper.getInstance(context).daoOf(MessageData.class).executeRaw("DELETE FROM `MessageData`");
        assertEquals(true, new ContentSyncTask(12, conference).execute());
        List<MessageData> back = messages();
        // Three messages, one of them carrying the sent text.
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
        // The same task fills the feed before the like and reads it back afterwards.
        FeedDownloadTask download = new FeedDownloadTask(conference, "General", null, true);
        assertEquals(true, download.downloadFaqFile());
        FeedData shown = post("post-1");
        assertEquals(false, shown.isLiked());
        // Before the like: not liked, 1 like.
        assertEquals(1, shown.getLikeCount());

        ImageView heart = new ImageView(context);
        // The post reaches the listener only through the clicked view's tag.
        heart.setTag(shown);
        new FeedLikeClickListener(new FeedAdapterFactory(null, null, null, null, new NavColors(0, 0), conference,
                conference.getAccount(), new TypedDaoProvider(context, 8)),
                new PosterImageLoader(context, new PosterImageUrlFactory(context, conference), conference.getAccount()))
                .onClick(heart);
        waitFor(() -> queued("0") == 0, 10_000);
        assertEquals(1, queued("1"));

        // Feed rows are deleted so the liked state read next comes from the download: liked, with
        // the count gone from 1 to 2.
        EventDatabaseHelper.getInstance(context).daoOf(FeedData.class).executeRaw("DELETE FROM `FeedData`");
        assertEquals(true, download.downloadFaqFile());
        assertEquals(true, post("post-1").isLiked());
        assertEquals(2, post("post-1").getLikeCount());
    }

    /**
     * A new post with its photo (an empty one is refused on the spot) and a comment on it come back in the next feed
     * download, the post's author and text first in its comments.
     */
    @Test
    public void newPostWithPhotoAndItsCommentComeBackInTheFeedDownload() throws Exception {
        // Writes a 64 by 48 JPEG into the app's private files as snap.jpg; its width is the 64
        // expected later as the post's photo width.
        try (java.io.FileOutputStream out = context.openFileOutput("snap.jpg", Context.MODE_PRIVATE)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        FeedNewFeedActivity poster = Robolectric.buildActivity(FeedNewFeedActivity.class,
                FeedNewFeedActivity.createIntent(context, null, null, false)).setup().get();
        // This first screen has neither a photo nor a caption.
        poster.findViewById(R.id.feed_post_send).performClick();
        assertEquals("Write a post or add a photo first.", ShadowToast.getTextOfLatestToast());
        poster = Robolectric.buildActivity(FeedNewFeedActivity.class,
                FeedNewFeedActivity.createIntent(context, null, "snap.jpg", false)).setup().get();
        poster.caption.setText("Coffee in the foyer");
        poster.findViewById(R.id.feed_post_send).performClick();
        // The post counts as done once the screen finishes, polled for at most 10 s.
        waitFor(poster::isFinishing, 10_000);
        FeedDownloadTask download = new FeedDownloadTask(conference, "General", null, true);
        assertEquals(true, download.downloadFaqFile());
        FeedData mine = EventDatabaseHelper.getInstance(context).<Dao<FeedData, String>, FeedData>daoOf(FeedData.class)
                .queryForEq("text", "Coffee in the foyer").get(0);
        // Created during the test, so the post counts as from today.
        assertEquals(true, mine.isFromToday());
        assertEquals("64", mine.getPhotoWidth());
        // One entry, the author's account, before any comment is written.
        assertEquals(List.of(ACCOUNT), mine.getCommentIds());

        FeedNewCommentActivity commenter = Robolectric.buildActivity(FeedNewCommentActivity.class,
                new Intent(context, FeedNewCommentActivity.class).putExtra("FEED", (android.os.Parcelable) mine)).setup().get();
        commenter.comment.setText("Saved you a seat");
        commenter.findViewById(R.id.feed_comment_send).performClick();
        waitFor(commenter::isFinishing, 10_000);
        assertEquals(true, download.downloadFaqFile());
        // The post's text comes first and the new comment second, both by the same account.
        assertEquals(List.of("Coffee in the foyer", "Saved you a seat"), List.of(post(mine.getGuid()).getComments()));
        assertEquals(List.of(ACCOUNT, ACCOUNT), post(mine.getGuid()).getCommentIds());
    }

    /**
     * A reply to a downloaded message goes to its sender and comes back in the next download, which deletes the
     * event's messages the server no longer lists; without the share flag there is no reply.
     */
    @Test
    public void replyComesBackAndMessagesTheServerDroppedAreDeleted() throws Exception {
        // A local message 6999 that the server does not list; the next download must drop it while
        // keeping 7001.
        row(new TypedDaoProvider(context, 13), "id", "6999", "appEventID", EVENT, "appClientID", CLIENT, "type", "m");
        assertEquals(true, new ContentSyncTask(12, conference).execute());
        List<String> ids = messages().stream().map(MessageData::getId).collect(toList());
        assertEquals(true, ids.contains("7001") && !ids.contains("6999"));
        Intent open = new Intent(context, MessageDetailsActivity.class).putExtra("messageId", "7001");
        // Without the account share flag, the reply button is invisible.
        assertEquals(View.INVISIBLE, Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get()
                .replyButton.getVisibility());

        // The share flag is set on the cached account details before the screen is built again.
        EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        details.replyButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Thanks Kim");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper work queued by the positive button before the queue is counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one reply is queued, still unsynced.
        assertEquals(1, queued("0"));
        waitFor(() -> queued("0") == 0, 10_000);
        assertEquals(true, new ContentSyncTask(12, conference).execute());
        MessageData reply = messages().stream().filter(m -> "Thanks Kim".equals(m.getMsg()) && EVENT.equals(m.getAppEventID()))
                .findFirst().get();
        // The reply goes to 9101, the account expected as the sender of message 7001.
        assertEquals("9101", reply.getTo());

        // Handed another message while open, the screen still shows that one when it comes back.
        ActivityController<MessageDetailsActivity> reused = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup();
        // Pause, deliver a new intent naming the reply, then resume: the shown text must be the
        // reply's, not the first message's.
        reused.pause().newIntent(new Intent(context, MessageDetailsActivity.class).putExtra("messageId", reply.getId())).resume();
        assertEquals("Thanks Kim", reused.get().messageText.getText().toString());
    }

    /** A meeting with notes saved as MeetingActivity saves a new one, queued and sent by its createSyncable. */
    @Test
    public void meetingNotesArePushedAndComeBackInTheUserScheduleDownload() throws Exception {
        // The meeting table was emptied in openEvent, so the rows counted at the end are the
        // pushed meeting and whatever the download adds.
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
        // The row is stored before createSyncable is called on it.
        meetings.create(meeting);
        meeting.createSyncable(context, new PosterImageUrlFactory(context, conference), conference, false);
        // createSyncable sends the row itself.
        waitFor(() -> queued("0") == 0, 10_000);
        assertEquals(1, queued("1"));
        // Refreshed so the server id saved after the push is read from the table.
        meetings.refresh(meeting);
        String serverId = meeting.getServerId();
        assertEquals(true, serverId != null && !serverId.isEmpty());

        assertEquals(true, new ContentSyncTask(8, conference).execute());
        List<MeetingData> back = meetings.queryForEq("serverId", serverId);
        // The download returns the pushed meeting once, under its server id, with its notes and
        // title.
        assertEquals(1, back.size());
        assertEquals("Bring the poster draft", back.get(0).getNotes());
        assertEquals("Coffee with Bo", back.get(0).getTitle());
        assertEquals(1, meetings.queryForEq("serverId", "6001").size());
        // Two rows in all, the pushed meeting and server meeting 6001, so the download did not add
        // a second copy of the local row.
        assertEquals(2, meetings.queryForAll().size());
    }

    /** Slide notes (type 7) and booth notes (type 16) as PushSyncTask sends them, back in the notes downloads. */
    @Test
    public void slideAndBoothNotesArePushedAndComeBackInTheirDownloads() throws Exception {
        // The presentation id 701, slide 3 and text in this type 7 string are what the notes
        // download must return.
        assertEquals(true, push(7, "K5001@@@1001@@@701@@@3@@@Check the dose table@@@1@@@1@@@5001@@@Ada@@@Lane@@@ada@example.org@@@100@@@1@@@0"));
        Dao<ExhibitorNotesData, String> booths = EventDatabaseHelper.getInstance(context).daoOf(ExhibitorNotesData.class);
        // A local booth notes row for booth 3001 and company 61 exists while the type 16 push
        // runs, then is deleted, so the row read after download 16 can only come from the server.
        booths.executeRaw("INSERT INTO `" + ((BaseDaoImpl<?, ?>) booths).getTableName()
                + "` (notesID, appEventID, notesBoothID, notesCompanyID, notesAudioFileName) VALUES ('local', ?, '3001', '61', 'none.m4a')", EVENT);
        assertEquals(true, push(16, "5001@@@Ada@@@Lane@@@K5001@@@ada@example.org@@@100@@@1001@@@3001@@@61@@@Ask for the demo unit"));
        booths.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) booths).getTableName() + "`");

        assertEquals(true, ConfigDownloader.reportDownload(PhotoHelper.createDownloader(15, conference), 15));
        Dao<NotesData, Integer> notes = EventDatabaseHelper.getInstance(context).daoOf(NotesData.class);
        // First row of the notes table after download 15: presentation, slide number, text.
        assertEquals(List.of("701", "3", "Check the dose table"), List.of(notes.queryRaw("SELECT notesPresentationID,"
                + " notesSlideNumber, notesText FROM `" + ((BaseDaoImpl<?, ?>) notes).getTableName() + "`").getFirstResult()));
        assertEquals(true, ConfigDownloader.reportDownload(PhotoHelper.createDownloader(16, conference), 16));
        assertEquals(List.of("3001", "61", "Ask for the demo unit"), List.of(booths.queryRaw("SELECT notesBoothID, notesCompanyID,"
                + " notesText FROM `" + ((BaseDaoImpl<?, ?>) booths).getTableName() + "`").getFirstResult()));
    }

    /** A meeting push answered after its meeting row was deleted still succeeds. */
    @Test
    public void meetingPushWhoseRowIsGoneStillSucceeds() {
        // Data id 999 names no meeting row, since openEvent emptied the table.
        SyncData data = new SyncData();
        data.setDataId("999");
        data.setPostData("Coffee@@@@@@1/15/2027@@@2:00 PM@@@2:30 PM@@@Lobby@@@" + CLIENT + "@@@" + EVENT + "@@@" + ACCOUNT + "@@@@@@1");
        // A true result means the push succeeds although no meeting row with that id exists.
        assertEquals(true, new PushSyncTask(6).sync(data, conference.getApp().getServerUrl()));
    }

    private boolean push(int type, String postData) {
        // The SyncData is built in memory and never saved, so these pushes don't change queued()
        // counts.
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
            // Types 1, 2, 5 and 9 all take the same six-field string.
            assertEquals("type " + type, true, push(type, "1001@@@5001@@@K5001@@@77@@@1767225600@@@1"));
        }
        // Each pair is an upload type and the field count fields() builds for it.
        int[][] counts = {{7, 14}, {10, 25}, {12, 5}, {13, 4}, {14, 10}, {17, 6}, {18, 3}, {-1, 9}, {15, 1}};
        for (int[] type : counts) {
            assertEquals("type " + type[0], true, push(type[0], fields(type[1])));
        }

        BoothData booth = new BoothData();
        booth.setBoothID("3001");
        booth.setBookmarked("1");
        // BoothSyncer queues the bookmark rather than sending it; pushQueue sends it.
        new BoothSyncer(new PosterImageUrlFactory(context, conference), new TypedDaoProvider(context, 27),
                conference.getAccount()).sync(booth);
        pushQueue(10_000);
        assertEquals(0, queued("0"));
        // The booth entry is the only SyncData row, since the direct push() calls above saved
        // none.
        assertEquals(1, queued("1"));
    }
}
