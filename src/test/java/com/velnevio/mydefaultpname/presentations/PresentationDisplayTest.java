/*
 * Exercises PresentationDisplayActivity as opened from the list. The tests cover the stored fields
 * it shows, opening the slide show from the slide image, fetching every slide in the normal and HD
 * sizes, opening a downloaded handout, the Sync Notes menu through ManualSyncService, and posting
 * a cropped photo to the tear sheet. The @Before method stores one opened event with presentation
 * 701. Individual tests replace rows through the local row helper, which empties a table before
 * writing. open() starts the screen the way PresentationNavigator does, from the intent recorded
 * on the application. Asynchronous work is waited for by idling the main looper inside bounded
 * sleep loops.
 */
package com.velnevio.mydefaultpname.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.EventDatabaseHelper;
import app.database.Rows;
import app.photo.PhotoHelper;
import app.posters.notes.PushSyncTask;
import app.tasks.AppDataDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sync.SyncData;

import files.SharedFileUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import navigation.PresentationNavigator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The presentation detail screen as the list opens it, its "Sync Notes" menu through ManualSyncService and its
 * slide show.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationDisplayTest {

    /**
     * Every stored row uses these event and client ids, matching the ids set in the preferences.
     */
    private static final String EVENT = "1001", CLIENT = "100";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The server is started once for the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** An opened event (account, config and app rows, its ids in the preferences) with presentation 701 stored. */
    @Before
    public void openEvent() throws Exception {
        // The sync queue and the slide notes are emptied before each test, so the synced count and
        // the notes lookup in the sync test see only that test's rows.
        for (Class<?> table : new Class<?>[] {SyncData.class, NotesData.class}) {
            clear(EventDatabaseHelper.getInstance(app).daoOf(table));
        }
        row(new TypedDaoProvider(app, 4), "id", "1", "appEventID", EVENT, "appClientID", CLIENT, "accountID", "5001",
                "accountEventID", EVENT, "accountClientID", CLIENT, "accountKey", "K5001", "accountFirstName", "Ada",
                "accountLastName", "Lane", "accountEmail", "ada@example.org");
        // This config row is replaced later by versionedSlides and by the tear sheet test, because
        // row() empties the table before writing.
        row(new TypedDaoProvider(app, 6), "appEventID", EVENT, "appClientID", CLIENT, "slideFmt", "1", "killTraffic", "0",
                "labels", "0@@@1@@@2@@@3@@@4@@@5@@@Room", "hasPresentations", "1");
        row(new AppDataDao(app, 8), "id", "1", "eventID", EVENT, "clientID", CLIENT,
                "serverUrl", "https://www.conference-host.example");
        row(new PresentationDao(app, null), "presentationID", "701", "appEventID", EVENT,
                "appClientID", CLIENT, "title", "Heart failure update", "room", "Hall B", "trackName", "Cardiology",
                "presentationSlidesCount", "12");
        prefs.Analytics.setIds(EVENT, CLIENT);
        // Cleared after the rows are written, so the screen reads the config and app rows stored
        // here.
        EventScribeApplication.clearCachedData();
    }

    /**
     * Deletes every row of the DAO's table with raw SQL. The cast requires the DAO to be a
     * BaseDaoImpl, which supplies the table name.
     */
    private static void clear(Dao<?, ?> dao) throws Exception {
        dao.executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) dao).getTableName() + "`");
    }

    /**
     * Empties the loader's table before writing, so each call leaves that table holding just the
     * one new row. Calling Rows.row directly, as imagingAdvances does, adds a row without emptying
     * the table.
     */
    private static void row(DataLoader loader, String... pairs) throws Exception {
        clear(loader.getDao());
        Rows.row(loader, pairs);
    }

    /** Opens presentation 701 as a tap on its list row does (PresentationSearchActivity.onPresentationSelected). */
    private PresentationDisplayActivity open() {
        return open("701");
    }

    /**
     * Calls the navigator, takes the intent it recorded on the application, and runs the activity
     * through setup, so its views are ready when the caller reads them.
     */
    private PresentationDisplayActivity open(String id) {
        PresentationNavigator.openPresentation(app, id);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PresentationDisplayActivity.class, started).setup().get();
    }

    private String text(PresentationDisplayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listTapShowsTheStoredPresentation() {
        PresentationDisplayActivity activity = open();
        assertEquals("Heart failure update", text(activity, R.id.title));
        // The room column "Hall B" is shown with the "Room: " prefix.
        assertEquals("Room: Hall B", text(activity, R.id.location));
        assertEquals("Cardiology", text(activity, R.id.track_banner_tv));
    }

    /** An event with versioned slides, its speakers' slide entries downloaded. */
    private void versionedSlides() throws Exception {
        // Replaces the openEvent config row with one that has hasVersionedSlides set and no
        // labels. The cache is cleared so the next reads use the new row.
        row(new TypedDaoProvider(app, 6), "appEventID", EVENT, "appClientID", CLIENT, "slideFmt", "1", "killTraffic", "0",
                "hasPresentations", "1", "hasVersionedSlides", "1");
        EventScribeApplication.clearCachedData();
        // The slide entries are fetched through the downloader built for 32 and this event;
        // reportDownload must return true.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(32, Conference.getConference(EVENT)), 32));
    }

    /** With versioned slides downloaded, the slide image opens the slide show, whose thumbnail shows its slide. */
    @Test
    public void slideImageOpensTheSlideShow() throws Exception {
        versionedSlides();
        PresentationDisplayActivity activity = open();
        assertEquals(View.VISIBLE, activity.thumbnail.getVisibility());
        activity.thumbnail.performClick();
        // The slide show is built from the intent the thumbnail click recorded on the presentation
        // screen.
        SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView thumbnails = show.findViewById(R.id.slide_list);
        // The 12 rows match presentationSlidesCount "12" of presentation 701.
        assertEquals(12, thumbnails.getAdapter().getCount());
        // Adapter position 2 is the third row, labelled "Slide 3". Clicking it sets currentSlide
        // to 3, so currentSlide counts from 1 while adapter positions count from 0.
        View third = thumbnails.getAdapter().getView(2, null, thumbnails);
        assertEquals("Slide 3", ((TextView) third.findViewById(R.id.slide_index)).getText().toString());
        third.findViewById(R.id.list_slide).performClick();
        assertEquals(3, show.currentSlide);
    }

    /** The width of each of the speaker's slides once all are downloaded (10 s at most), as the slide show reads them. */
    private List<Integer> slideWidths(Presentation presentation, int speaker, int count, boolean updated) throws Exception {
        // Polls for up to 200 rounds of 50 ms (10 s) until slidesDownloaded reports the speaker's
        // slides present, then sleeps 200 ms more before reading.
        for (int i = 0; i < 200 && !presentation.slidesDownloaded(updated, speaker); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Thread.sleep(200);
        List<Integer> widths = new ArrayList<>();
        for (int number = 1; number <= count; number++) {
            // Slide numbers run from 1 to count inclusive, and only the decoded outWidth of each
            // slide is collected.
            widths.add(presentation.getSlideDims(number, speaker, updated).outWidth);
        }
        return widths;
    }

    /** Opening a presentation fetches every slide of its speaker, not only the first. */
    @Test
    public void openingThePresentationFetchesEverySlide() throws Exception {
        versionedSlides();
        // The schedule row links presentation 701 to presenter 501 with 12 slides; that
        // presenter's slides are the ones read below.
        Rows.save(ScheduleData.class, new ScheduleData(), "scheduleID", "801", "appEventID", EVENT,
                "schedulePresentationID", "701", "schedulePresenterID", "501", "presentationSlideCount", "12");
        PresentationDisplayActivity activity = open();
        assertEquals("12 Slides", text(activity, R.id.slide_count));
        // Twelve widths of 320 show that every slide from 1 to 12 was fetched; had only the first
        // been fetched, the later entries would not match.
        assertEquals(Collections.nCopies(12, 320), slideWidths(activity.presentation, 501, 12, false));
    }

    /** Presentation 702 of an event with versioned slides, its speaker's slide entry downloaded. */
    private void imagingAdvances() throws Exception {
        versionedSlides();
        // Rows.row is used directly, so presentation 701 stays stored and 702 is added beside it.
        Rows.row(new PresentationDao(app, null), "presentationID", "702", "appEventID", EVENT, "appClientID", CLIENT,
                "title", "Imaging advances", "presentationSlidesCount", "8");
        // The download is run again now that presentation 702 is stored.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(32, Conference.getConference(EVENT)), 32));
    }

    /** The updated slides of an event with versioned slides come in the speaker's version, in HD where the setting asks. */
    @Test
    public void updatedSlidesComeInTheirVersionAndInHdBySetting() throws Exception {
        imagingAdvances();
        // Presenter 502 has 6 slides but 8 in the updated count. The call below passes updated =
        // true and reads 8 slides.
        Rows.save(ScheduleData.class, new ScheduleData(), "scheduleID", "802", "appEventID", EVENT,
                "schedulePresentationID", "702", "schedulePresenterID", "502", "presentationSlideCount", "6",
                "presentationSlideCountUpdated", "8");
        // With this setting on, the expected width is 640 instead of the 320 of the plain run
        // above.
        EventScribeApplication.getSettingsInfo().setRetinaSlidesWhenAvailable(true);
        PresentationDisplayActivity activity = open("702");
        assertEquals(Collections.nCopies(8, 640), slideWidths(activity.presentation, 502, 8, true));
    }

    /** A speaker's versioned handout that is already in Downloads opens from its button in the app that views PDFs. */
    @Test
    public void handoutInDownloadsOpensFromItsButton() throws Exception {
        imagingAdvances();
        Rows.save(ScheduleData.class, new ScheduleData(), "scheduleID", "802", "appEventID", EVENT, "appClientID", CLIENT,
                "schedulePresentationID", "702", "schedulePresenterID", "502");
        Rows.save(PresenterData.class, new PresenterData(), "presenterID", "502", "appEventID", EVENT, "appClientID", CLIENT,
                "hid", "502", "presenterFullName", "Ben Okafor");
        // Presentation 702 is opened once only to read the PDF URL for presenter 502 and version
        // 1. The handout's file name in the public Downloads folder is derived from that URL.
        File handout = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                SharedFileUtils.fileNameFor(open("702").presentation.getPDFUrl("502", 1)));
        handout.getParentFile().mkdirs();
        // An empty file is enough, since only the viewer intent is checked, not the file's
        // content.
        new FileOutputStream(handout).close();

        // The screen is opened again after the file exists, and the handout button is clicked on
        // this new screen.
        PresentationDisplayActivity activity = open("702");
        activity.findViewById(R.id.presenter_handout_iv).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer gets the file URI of the very file created in Downloads, with the PDF MIME
        // type.
        assertEquals(Uri.fromFile(handout), viewer.getData());
        assertEquals("application/pdf", viewer.getType());
    }

    /** A bookmark queued as the list queues it goes out, and slide notes kept on the server come back. */
    @Test
    public void syncNotesSendsTheQueueAndBringsTheNotesBack() throws Exception {
        PresentationDisplayActivity activity = open();
        Conference conference = activity.getConference2();
        SyncData bookmark = new SyncData();
        bookmark.setDataId("701");
        bookmark.setDataType("PresentationData");
        // The bookmark's post data comes from the presentation itself, and synced "0" marks it as
        // waiting to be sent.
        bookmark.setPostData(activity.presentation.getSyncPostData());
        bookmark.setAppClientID(CLIENT);
        bookmark.setAppEventID(EVENT);
        bookmark.setSynced("0");
        Dao<SyncData, Integer> queue = EventDatabaseHelper.getInstance(app).daoOf(SyncData.class);
        queue.create(bookmark);
        SyncData note = new SyncData();
        // The note's fields include 701 and 2, the presentation and slide that the final query
        // reads back.
        note.setPostData("K5001@@@1001@@@701@@@2@@@Recheck the trial data@@@1@@@0@@@5001@@@Ada@@@Lane@@@ada@example.org@@@100@@@1@@@0");
        // The note is pushed straight to the server with PushSyncTask and is never queued, so it
        // can only come back through the sync that the menu starts.
        assertEquals(true, new PushSyncTask(7).sync(note, conference.getApp().getServerUrl()));

        // Drains every service started so far, so the next started service read after the menu
        // click is the one the click started.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the screen and the app's work started before the tap
        }
        shadowOf(activity).clickMenuItem(R.id.syncNotes);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ManualSyncService.class.getName(), service.getComponent().getClassName());
        // The service is built and onHandleIntent is called on the test thread, so the whole sync
        // finishes before the assertions run.
        Robolectric.buildService(ManualSyncService.class, service).create().get().onHandleIntent(service);

        // Exactly one queue row ends up synced: the bookmark, which is the only row queued.
        assertEquals(1, queue.queryBuilder().where().eq("synced", "1").countOf());
        Dao<NotesData, Integer> notes = EventDatabaseHelper.getInstance(app).daoOf(NotesData.class);
        // The raw query selects notesText for presentation 701, slide 2, and takes the first
        // column of the first result row.
        assertEquals("Recheck the trial data", notes.queryRaw("SELECT notesText FROM `" + ((BaseDaoImpl<?, ?>) notes).getTableName()
                + "` WHERE notesPresentationID = '701' AND notesSlideNumber = '2'").getFirstResult()[0]);
    }

    /**
     * The Tear Sheet button takes a photo through the cropper (request 7); a cancelled crop opens nothing, a cropped
     * photo opens the tear sheet for the presentation, whose post the server takes.
     */
    @Test
    public void tearSheetButtonPostsACroppedPhotoToTheServer() throws Exception {
        // Replaces the config row with a presentationJson whose hsMenuBtns entry has action 72,
        // headed and labelled "Tear Sheet".
        row(new TypedDaoProvider(app, 6), "appEventID", EVENT, "appClientID", CLIENT, "slideFmt", "1", "killTraffic", "0",
                "hasPresentations", "1", "presentationJson", "{\"hsMenuBtns\": [{\"action\": 72, \"heading\": \"Tear Sheet\", "
                        + "\"accessibilityLabel\": \"Tear Sheet\"}]}");
        // Replaces presentation 701 with a row carrying harvPresID 7701 and a buttons list that
        // includes 72.
        row(new PresentationDao(app, null), "presentationID", "701", "appEventID", EVENT, "appClientID", CLIENT,
                "title", "Heart failure update", "harvPresID", "7701", "buttons", "47,48,49,50,0,72");
        EventScribeApplication.clearCachedData();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        PresentationDisplayActivity activity = open();
        java.util.ArrayList<View> button = new java.util.ArrayList<>();
        // The button is found by its content description, which matches the accessibilityLabel in
        // the config JSON.
        activity.secondaryMenuIconLayout.findViewsWithText(button, "Tear Sheet", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        // Request code 7 marks the result that later receiveResult calls deliver.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, crop.requestCode);
        // Starting an activity for a result is also recorded in Robolectric's plain started list.
        // This call removes the crop intent from that list, so the null check below sees only what
        // the cancelled result starts.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(crop.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A 64 by 48 bitmap is written as a JPEG at quality 90 into the app's files folder to act
        // as the cropped photo.
        java.io.File photo = new java.io.File(app.getFilesDir(), "tear.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop result extra carries the photo's file URI, which is the part the screen reads
        // from it here.
        shadowOf(activity).receiveResult(crop.intent, android.app.Activity.RESULT_OK, new Intent().putExtra(
                com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, new com.canhub.cropper.CropImage.ActivityResult(null,
                        android.net.Uri.fromFile(photo), null, new float[0], null, 0, null, 1)));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The tear sheet receives harvPresID 7701 as its presentationId, not the presentation id
        // 701.
        assertEquals("7701", opened.getStringExtra("presentationId"));
        com.velnevio.mydefaultpname.feed.TearSheetFeedActivity sheet = Robolectric.buildActivity(
                com.velnevio.mydefaultpname.feed.TearSheetFeedActivity.class, opened).setup().get();
        sheet.newCaption.setText("Full room");
        sheet.findViewById(R.id.tv_save).performClick();
        // Polls for up to 200 rounds of 50 ms (10 s) until saving finishes the sheet.
        for (int i = 0; i < 200 && !sheet.isFinishing(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Photo saved to Harvester and it is available in the Tear Sheet for this presentation",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("Unable to save picture."));
    }
}
