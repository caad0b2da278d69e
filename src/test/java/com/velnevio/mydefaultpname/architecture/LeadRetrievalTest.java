/*
 * Tests lead retrieval for account 5001 at exhibitor 610 against StandInServer. logIn stores the
 * account with LEAD_JSON and starts every test with no lead or licence rows on the device.
 * serverLead reads the server's lead list directly, so tests check that profile, edit, questions,
 * scan and notes-worker changes actually reached the server. Opening the lead list downloads and
 * stores the booth's leads, which openLeadScreen relies on. Licence requests end in a refusal
 * toast, so the scanner path uses a licence row that storeLicence writes. The last test loads the
 * learning settings from a JSON file and follows the web login back to the tiles.
 */
package com.velnevio.mydefaultpname.architecture;

import static app.database.Rows.clear;
import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import actions.ActionDispatcher;

import api.ApiProvider;

import app.database.EventDatabaseHelper;

import com.canhub.cropper.CropImage;

import com.google.gson.Gson;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse;
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListAdapter;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings.LeadSettingsClickListener;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.janus.EventListDaoHolder;
import com.velnevio.mydefaultpname.janus.JanusConfigRepository;
import com.velnevio.mydefaultpname.janus.JanusJson;
import com.velnevio.mydefaultpname.janus.LabelDaoHolder;

import java.io.FileReader;
import java.io.Reader;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import navigation.PresentationNavigator;

import prefs.Analytics;
import standin.server.StandInServer;

/** The booth's leads from the lead API, the device licence (always refused here) and scanning behind it. */
@RunWith(RobolectricTestRunner.class)
public class LeadRetrievalTest {
    /**
     * The account's lead settings: exhibitor 610, staff 5001, page 1 of size 100, a device licence
     * type, and one question with id 1, two answers and a selection limit of 2.
     */
    static final String LEAD_JSON = "{\"leadAccount\":{\"exhibitorId\":610,\"staffId\":5001},\"account\":{\"accountId\":610,\"userId\":5001},"
            + "\"leadSettings\":{\"pageNumber\":1,\"pageSize\":100,\"clientId\":100,\"userId\":5001},"
            + "\"licenseData\":{\"licenseType\":\"device\"},\"profile\":{\"questions\":[{\"id\":1,"
            + "\"question\":\"Which products interest you?\",\"answers\":[\"Stents\",\"Monitors\"],\"selectionLimit\":2}]}}";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Polls for up to 10 s, draining the main looper between 20 ms sleeps. It does not assert;
     * each caller checks the outcome afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Event 1001 open and account 5001 logged in with its booth's lead JSON; no lead or licence on the device. */
    @Before
    public void logIn() throws Exception {
        Analytics.setIds("1001", "100");
        // Gives the device a fixed ANDROID_ID, so every test runs with the same device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e9d3c7b2f4e60");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100",
                "navBgColor", "#1565C0", "navFgColor", "#FFFFFF", "velriVikJSON", "{\"licenseSettings\":{\"licenseCount\":1}}");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "5001", "leadJSON", LEAD_JSON);
        // No lead or licence rows remain from an earlier test; the cache is cleared only after all
        // rows are written.
        clear(LeadEntity.class);
        clear(VelriVikLicenseEntity.class);
        EventScribeApplication.clearCachedData();
    }

    /**
     * Accepts Lead or LeadListResponse.LeadData; an element of any other type fails the cast.
     */
    private static List<String> names(List<? extends Object> leads) {
        List<String> names = new ArrayList<>();
        for (Object lead : leads) {
            names.add(lead instanceof Lead ? ((Lead) lead).getFulln2() : ((LeadListResponse.LeadData) lead).getFulln2());
        }
        return names;
    }

    /** A licence of this device for the event, as a licence server's grant would leave it (the test's own row). */
    private void storeLicence() throws Exception {
        // Licence id 88 is the value the scan test later expects as the LICENSE_ID extra.
        VelriVikLicenseEntity licence = new VelriVikLicenseEntity();
        licence.setEventId("1001");
        licence.setAccountId("5001");
        licence.setClientId("100");
        licence.setLicenseId(88);
        EventDatabaseHelper.getInstance(app).daoOf(VelriVikLicenseEntity.class).create(licence);
    }

    /**
     * Blocks on the lead API's first page of 100 leads and returns the one with the given account
     * id, or null if it is not there.
     */
    private static LeadListResponse.LeadData serverLead(String account) {
        for (LeadListResponse.LeadData lead : ApiProvider.apiService.getLeadList("1001", "100", 1, 100, "x").blockingGet().getLeadData()) {
            if (lead.getAccountID().equals(account)) {
                return lead;
            }
        }
        return null;
    }

    /**
     * Opening the list downloads and stores the leads; the adapter is set once the list is ready.
     */
    private LeadListActivity openList() throws InterruptedException {
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class).setup().get();
        await(() -> list.leadListView.getAdapter() != null);
        return list;
    }

    /** The Leads screen lists the leads of the server's download, and a row opens that lead's profile. */
    @Test
    public void leadListShowsTheDownloadedLeadsAndARowOpensItsProfile() throws Exception {
        LeadListActivity list = openList();
        LeadListAdapter adapter = (LeadListAdapter) list.leadListView.getAdapter();
        List<String> names = names(adapter.getDataList());
        assertTrue(names.containsAll(List.of("Ana Baker", "Kim Noor")));
        // The list is in ascending string order of full name.
        assertEquals(names.stream().sorted().collect(java.util.stream.Collectors.toList()), names);
        // Emitting on the adapter's click subject takes the same path as tapping the row.
        adapter.getClickSubject().onNext(adapter.getDataList().get(names.indexOf("Kim Noor")));
        Intent profile = shadowOf(list).getNextStartedActivity();
        // Compares only the simple class name, with the package prefix removed.
        assertEquals("LeadProfileActivity", profile.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("9101", profile.getStringExtra("LeadAccountID"));
    }

    /** The first view of the type under root whose text or hint is the given one. */
    private static <T extends TextView> T viewWith(View root, Class<T> type, String text) {
        // Matches on either the text or the hint. A missing hint becomes the string "null", which
        // never equals the text being searched for.
        if (type.isInstance(root) && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return type.cast(root);
        }
        // Searches depth-first with children in order, so the first match in layout order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = viewWith(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** One of Kim Noor's screens (lead 9101), once the lead list has stored the booth's leads. */
    private <A extends Activity> A openLeadScreen(Class<A> screen) throws InterruptedException {
        // The list is opened first so that lead 9101 is stored locally before the screen reads it.
        openList();
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("LeadAccountID", "9101")).setup().get();
    }

    /** Stars set on the lead's profile go to the server. */
    @Test
    public void profileRatingIsSaved() throws Exception {
        LeadProfileActivity profile = openLeadScreen(LeadProfileActivity.class);
        await(() -> "Kim Noor".contentEquals(profile.leadName.getText()));
        // Setting the rating alone sends it; the test presses no save button.
        profile.leadRating.setRating(2f);
        await(() -> "2".equals(serverLead("9101").getStars()));
        assertEquals("2", serverLead("9101").getStars());
    }

    /** Notes saved in the profile's notes dialog go to the server and show on the profile. */
    @Test
    public void profileNotesAreSaved() throws Exception {
        LeadProfileActivity profile = openLeadScreen(LeadProfileActivity.class);
        await(() -> "Kim Noor".contentEquals(profile.leadName.getText()));
        profile.leadNotesDetail.performClick();
        // The dialog's decor view is the root searched for its field and button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The notes field is found by the text it already shows, which is the lead's current
        // notes.
        viewWith(dialog, EditText.class, "Wants a demo").setText("Demo booked for May 9");
        viewWith(dialog, Button.class, "Save").performClick();
        await(() -> "Demo booked for May 9".contentEquals(profile.leadNotesDetail.getText()));
        assertEquals("Demo booked for May 9", profile.leadNotesDetail.getText().toString());
        assertEquals("Demo booked for May 9", serverLead("9101").getNotes());
    }

    /** The edit form sends the changed organization and the cropped photo, and keeps the lead's other fields, its title among them. */
    @Test
    public void editSavesTheChangeAndKeepsTheTitle() throws Exception {
        LeadEditActivity edit = openLeadScreen(LeadEditActivity.class);
        View form = edit.getWindow().getDecorView();
        await(() -> viewWith(form, EditText.class, "City Hospital") != null);
        viewWith(form, EditText.class, "City Hospital").setText("Lakeview Heart Center");
        ((ViewGroup) viewWith(form, EditText.class, "Kim").getParent()).getChildAt(1).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        android.net.Uri photo = android.net.Uri.fromFile(new java.io.File(app.getFilesDir(), "kim.jpg"));
        // Returns a finished crop that points at a file URI; the server's photoURL is expected to
        // equal that URI's string.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(null, photo, null, new float[0], null, 0, null, 1)));
        viewWith(form, Button.class, "Save").performClick();
        await(() -> "Lakeview Heart Center".equals(serverLead("9101").getOrg()));
        assertEquals("Lakeview Heart Center", serverLead("9101").getOrg());
        assertEquals(photo.toString(), serverLead("9101").getPhotoURL());
        // The position, a field the form did not change, still has its downloaded value.
        assertEquals("Cardiologist", serverLead("9101").getPos());
        await(edit::isFinishing);
        assertTrue(edit.isFinishing());
    }

    /** An answer picked on the questions screen goes to the server with the lead's answers. */
    @Test
    public void questionsAnswerIsSaved() throws Exception {
        LeadQuestionsActivity questions = openLeadScreen(LeadQuestionsActivity.class);
        View screen = questions.getWindow().getDecorView();
        await(() -> viewWith(screen, TextView.class, "Monitors") != null);
        viewWith(screen, TextView.class, "Monitors").performClick();
        // String.valueOf keeps the check from throwing while the answers are still null.
        await(() -> String.valueOf(serverLead("9101").getAnswersJson()).contains("Monitors"));
        // Answers are keyed by question id: question 1 maps to the list of chosen answers.
        assertEquals("{\"1\":[\"Monitors\"]}", serverLead("9101").getAnswersJson());
    }

    /** The event-info retrieval of an account that captures leads stores the booth's leads of the lead API. */
    @Test
    public void eventRetrievalStoresTheBoothsLeads() throws Exception {
        // The retrieval runs as the unique work "retrieveEventInfo"; once the leads are stored it
        // is cancelled so it does not keep running past the check.
        PresentationNavigator.startRetrieval(app, "1001");
        await(() -> storedLeadNames().containsAll(List.of("Ana Baker", "Kim Noor")));
        WorkManager.getInstance(app).cancelUniqueWork("retrieveEventInfo");
        assertTrue(storedLeadNames().containsAll(List.of("Ana Baker", "Kim Noor")));
    }

    private List<String> storedLeadNames() {
        List<String> names = new ArrayList<>();
        try {
            for (LeadEntity lead : EventDatabaseHelper.getInstance(app).daoOf(LeadEntity.class).queryForAll()) {
                names.add(lead.getFn() + " " + lead.getLn());
            }
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
        return names;
    }

    /** Lead settings ask the licence server, show its refusal, and store no licence. */
    @Test
    public void licenceRequestIsRefusedAndNothingIsStored() throws Exception {
        LeadSettingsActivity settings = Robolectric.buildActivity(LeadSettingsActivity.class).setup().get();
        // List item 0 asks the server for a licence.
        new LeadSettingsClickListener(settings, 0).onClick(null);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No lead retrieval licence is available for this device.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, EventDatabaseHelper.getInstance(app).daoOf(VelriVikLicenseEntity.class).countOf());
    }

    /** A scan without a stored licence offers to get one, and getting one ends at the server's refusal. */
    @Test
    public void scanWithoutLicenceOffersOneAndShowsTheRefusal() throws Exception {
        LeadListActivity home = openList();
        // With no licence stored, the scan action shows a dialog instead of opening the scanner.
        new ActionDispatcher().dispatch(home, ActionDispatcher.SCAN_LEAD);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No lead retrieval licence is available for this device.", ShadowToast.getTextOfLatestToast());
        // After the refusal, no scanner is started.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** Behind a licence the test stores, a scan opens the scanner: a badge becomes a lead on the server, other codes are refused. */
    @Test
    public void scannedBadgeBecomesALeadBehindTheLicence() throws Exception {
        storeLicence();
        LeadListActivity home = openList();
        new ActionDispatcher().dispatch(home, ActionDispatcher.SCAN_LEAD);
        // peek leaves the intent queued, so getNextStartedActivity still returns it on the next
        // line.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent scan = shadowOf(home).getNextStartedActivity();
        // The stored licence's id, 88, travels with the scan intent.
        assertEquals(88, scan.getIntExtra("LICENSE_ID", 0));

        LeadScannerActivity scanner = Robolectric.buildActivity(LeadScannerActivity.class, scan).setup().get();
        // Plain text that is not a badge code sets the status view to the unknown-code message.
        scanner.handleResult(new Result("Welcome to the summit", null, null, BarcodeFormat.QR_CODE));
        assertEquals(scanner.getString(com.velnevio.CASevents.R.string.qr_scan_unknown),
                ((TextView) scanner.findViewById(com.velnevio.CASevents.R.id.status_view)).getText().toString());
        // A badge code with aid 9102 is sent to the server as a new lead.
        scanner.handleResult(new Result("https://badge.example/lead?aid=9102", null, null, BarcodeFormat.QR_CODE));
        // Waits for whichever comes next after the scan: a dialog or a started screen.
        await(() -> ShadowDialog.getLatestDialog() != null || shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals("Lee Ortiz", serverLead("9102").getFulln2());
    }

    /** Notes saved on the device while offline go up with the notes sync worker, behind the licence, and come back in the list. */
    @Test
    public void notesSyncWorkerUploadsSavedNotes() throws Exception {
        storeLicence();
        // A local lead row with notes, stored without its synced flag set.
        LeadEntity lead = new LeadEntity();
        lead.setId("7702");
        lead.setAccountID("9103");
        lead.setEventId("1001");
        lead.setClientId("100");
        lead.setNotes("Call on Monday");
        EventDatabaseHelper.getInstance(app).daoOf(LeadEntity.class).create(lead);
        // The worker as ValidationAction 17 enqueues it, less its network constraint, which Robolectric's job
        // scheduler never reports met.
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(LeadNotesSyncWorker.class).setInputData(new Data.Builder()
                .putString("eventId", "1001").putString("clientId", "100").putString("accountId", "5001")
                .putInt("exhibitorId", 610).putInt("staffId", 5001).build()).build());
        // Waits until the worker has uploaded the notes.
        await(() -> "Call on Monday".equals(serverLead("9103").getNotes()));
        assertEquals("Call on Monday", serverLead("9103").getNotes());
        // Once the upload is done, the stored lead is marked as synced.
        assertTrue(EventDatabaseHelper.getInstance(app).daoOf(LeadEntity.class).queryForAll().get(0).getSync());
    }

    /** Learning opens the Janus account's web login; its return with the learner's id opens the learning tiles. */
    @Test
    public void learningOpensTheWebLoginAndItsReturnTheLearningTiles() throws Exception {
        // Reads the learning settings from the JSON file under the stubs directory and saves them
        // to the database.
        try (Reader in = new FileReader("stubs/host/data/janus/settings.json")) {
            new JanusConfigRepository(new EventListDaoHolder(app), new LabelDaoHolder(app))
                    .saveJsonToDatabase(new Gson().fromJson(in, JanusJson.class));
        }
        // With no stored learner id or session end, the LMS action goes to the login screen.
        Analytics.getPreferences().edit().remove("lmsUserId").remove("lmsSessionEnd").commit();
        Activity home = Robolectric.setupActivity(Activity.class);
        new ActionDispatcher().dispatch(home, ActionDispatcher.LMS);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LmsLoginActivity.class.getName(), login.getComponent().getClassName());

        LmsLoginActivity page = Robolectric.buildActivity(LmsLoginActivity.class, login).setup().get();
        // The web view loads the login page of the server stored in the settings.
        assertEquals("https://www.conference-host.example/lms/login", shadowOf(page.webView).getLastLoadedUrl());
        // Returning true means the app handles the home URL itself: it stores userId 77 and starts
        // LmsHomeActivity.
        assertTrue(shadowOf(page.webView).getWebViewClient()
                .shouldOverrideUrlLoading(page.webView, "https://www.conference-host.example/lms/home?userId=77"));
        Intent tiles = shadowOf(page).getNextStartedActivity();
        assertEquals(LmsHomeActivity.class.getName(), tiles.getComponent().getClassName());
        assertEquals("77", Analytics.getString("lmsUserId"));

        LmsHomeActivity lms = Robolectric.buildActivity(LmsHomeActivity.class, tiles).setup().get();
        // The tile rows are filled in asynchronously, so the test waits for the first one.
        await(() -> lms.brickWall.getChildCount() > 0);
        ViewGroup row = (ViewGroup) lms.brickWall.getChildAt(0);
        assertEquals("My Courses", String.valueOf(row.getChildAt(0).getContentDescription()));
        // Opening the tiles does not start any other screen.
        assertEquals(null, shadowOf(lms).getNextStartedActivity());
    }
}
