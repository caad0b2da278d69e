package com.velnevio.mydefaultpname.attendees;

import static app.database.Rows.clear;
import static app.database.Rows.row;
import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import app.database.EventDatabaseHelper;
import app.database.QueryParams;
import app.photo.PhotoHelper;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.sync.SyncData;

import app.posters.notes.ContentSyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import prefs.Analytics;
import standin.server.StandInServer;

/** The event's people: the attendee list and its filters, an app user's details, the own profile and its ribbons. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * The Robolectric application, which every store, database helper and intent in these tests is
     * built from.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The ribbon choices for the profile editor's one step: an entry of type title with id 0, then
     * ribbon 11. Ribbon 11 is also the event's committee ribbon, and the ribbon test expects it
     * after choosing spinner position 1.
     */
    private static final String RIBBONS = "[{\"id\":0,\"type\":\"title\",\"label\":\"Committee\"},{\"id\":11,\"label\":\"Program\"}]";

    /** Event 1001 with an account that sees shared users only, and four users, one of them not shared. */
    @Before
    public void storeEvent() throws Exception {
        // Sets the current event and client ids to match the rows saved below, so lookups by event
        // 1001 and client 100 find them.
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "eventName", "Spring",
                "serverUrl", "https://www.conference-host.example");
        // appUserJson gives the details menu its buttons in order: Add Contact, Message, E-mail.
        // The tests reach them as children 0, 1 and 2 of the secondary menu. eventJson gives the
        // committee ribbon 11, the editor step with RIBBONS, and one required question bound to
        // custom1 that the profile tests must answer.
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "navBgColor", "#1565C0",
                "navFgColor", "#FFFFFF", "killTraffic", "0", "hasNotifications", "1",
                "appUserJson", "{\"hsMenuBtns\":[{\"action\":39,\"heading\":\"Add Contact\"},{\"action\":19,\"heading\":\"Message\"},"
                + "{\"action\":36,\"heading\":\"E-mail\"}]}",
                "eventJson", "{\"ribbonData\":{\"committeeRibbons\":[{\"id\":11,\"imageUrl\":\"\"}]},"
                + "\"profileEditor\":{\"steps\":[{\"title\":\"Committee\",\"ribbons\":" + RIBBONS + "}]},"
                + "\"accountJson\":{\"questions\":[{\"questionText\":\"Interest\",\"questionField\":\"custom1\",\"isFieldRequired\":true}]}}");
        // Account 5001 shares its profile (flag 1) and has the same id as app user 5001 below, so
        // a profile save is checked on both rows.
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "5001", "accountEventID", "1001", "accountClientID", "100", "role", "1",
                "accountShareFirstName", "Pat", "accountShareLastName", "Lee", "accountShareFlag", "1");
        // Drops cached data so the account and config just saved are read fresh instead of values
        // left by an earlier test.
        EventScribeApplication.clearCachedData();
        // Empties the user table so each test starts with exactly the four users added next.
        clear(AppUser.class);
        user("9101", "Kim", "Noor", "City Hospital", "United States", "1");
        user("9103", "Ana", "Lima", "City Hospital", "Canada", "1");
        // User 9104 has shareStatus 0 and is expected to be missing from the attendee list.
        user("9104", "Ike", "Hale", "Lake Institute", "United States", "0");
        // User 5001 has an empty country, so the country filter lists only Canada and United
        // States.
        user("5001", "Pat", "Lee", "Heart Society", "", "1");
    }

    /**
     * Inserts one event 1001 user through AppUserStore. The email is built from the first name,
     * which the E-mail test checks, and the remaining social fields are blank.
     */
    private void user(String id, String first, String last, String org, String country, String shared) throws Exception {
        row(new AppUserStore(context), "accountID", id, "appEventID", "1001", "firstName", first, "lastName", last,
                "organization", org, "country", country, "shareStatus", shared, "photo", "", "email", first + "@x.example",
                "twitter", "", "facebook", "", "linkedIn", "https://www.linkedin.com/in/" + first, "blog", "", "website", "");
    }

    /**
     * Runs pending main-looper tasks 20 times with 20 ms sleeps in between, about 400 ms in all,
     * so results posted from background threads can arrive. A load slower than that would leave
     * the next assertion reading stale views.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The list's rows as the user sees them: section headers and each row's item text. */
    private static List<String> rows(ListView list) throws InterruptedException {
        // Idles first so the adapter holds the finished load rather than an empty or partial list.
        idle();
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Non-user items are section headers and are kept as their string value; users are
            // reduced to their first name, which keeps expected lists short.
            texts.add(item instanceof AppUser ? ((AppUser) item).getFirstName() : String.valueOf(item));
        }
        return texts;
    }

    /**
     * Reads the stored row for an accountID straight from the database, so a test sees what was
     * saved and not what a screen shows; returns the first match.
     */
    private AppUser stored(String id) {
        QueryParams params = new QueryParams();
        params.addEquals("accountID", id);
        return (AppUser) new AppUserStore(context).findFirst(params);
    }

    @Test
    public void attendeeListShowsSharedUsersByLastNameAndOpensOne() throws Exception {
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class).setup().get();
        ListView list = activity.getListView();
        // Users are sorted by last name under letter headers: 5001 and 9103 under L, then 9101
        // under N. Non-sharing user 9104 does not appear.
        assertEquals(List.of("L", "Pat", "Ana", "N", "Kim"), rows(list));

        // Header rows count in positions, so position 4 is user 9101, the last row.
        list.performItemClick(null, 4, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppUserDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the chosen user through the appUserId extra.
        assertEquals("9101", details.getStringExtra("appUserId"));
    }

    @Test
    public void countryFilterListsCountriesAndAPickedCountryItsUsers() throws Exception {
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class).setup().get();
        ListView list = activity.getListView();
        // Loads the default list first, so the filter switches away from a filled list.
        rows(list);
        // Selects the options item with this id, which this test expects to swap the list to
        // countries.
        activity.onOptionsItemSelected(new RoboMenuItem(0x1500 + 1));
        // Countries are grouped under their first letter.
        assertEquals(List.of("C", "Canada", "U", "United States"), rows(list));

        // Position 1 is Canada, and its list holds only user 9103.
        list.performItemClick(null, 1, 0);
        assertEquals(List.of("L", "Ana"), rows(list));
    }

    @Test
    public void detailsAddTheUserToContactsOnce() throws Exception {
        Intent open = new Intent(context, AppUserDetailsActivity.class).putExtra("appUserId", "9101");
        Activity details = Robolectric.buildActivity(AppUserDetailsActivity.class, open).setup().get();
        ViewGroup menu = details.findViewById(R.id.secondary_menu_icons);

        // Child 0 is Add Contact, the first button in appUserJson.
        menu.getChildAt(0).performClick();
        idle();
        assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());
        // The contact flag is saved on the user row as the string 1.
        assertEquals("1", stored("9101").getAddedToContacts());
        // The second tap finds the flag already set and shows the already-added message instead.
        menu.getChildAt(0).performClick();
        assertEquals("Contact has already been added.", ShadowToast.getTextOfLatestToast());
    }

    /** The details show the event's ribbon of a user whose ribbon ids have a space after the comma. */
    @Test
    public void detailsShowTheRibbonOfIdsWrittenWithSpaces() throws Exception {
        AppUser kim = stored("9101");
        // 12 matches no ribbon of the event, but 11 matches the committee ribbon, so exactly one
        // ribbon view is expected even with the space after the comma.
        kim.setRibbonIDs("12, 11");
        // The update is written before the screen opens, so the screen reads the new ids.
        new AppUserStore(context).update(kim);
        Intent open = new Intent(context, AppUserDetailsActivity.class).putExtra("appUserId", "9101");
        Activity details = Robolectric.buildActivity(AppUserDetailsActivity.class, open).setup().get();
        idle();
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.ribbon_layout)).getChildCount());
    }

    /** The menu's E-mail (36, as the home's Settings button) writes to the user's address. */
    @Test
    public void detailsEmailWritesToTheUser() throws Exception {
        Intent open = new Intent(context, AppUserDetailsActivity.class).putExtra("appUserId", "9101");
        Activity details = Robolectric.buildActivity(AppUserDetailsActivity.class, open).setup().get();
        ((ViewGroup) details.findViewById(R.id.secondary_menu_icons)).getChildAt(2).performClick();
        // Child 2 is E-mail, the third button in appUserJson.
        Intent mail = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address comes as a one-item EXTRA_EMAIL array on a SENDTO intent.
        assertEquals(List.of("Kim@x.example"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    @Test
    public void profileNeedsAFirstNameThenSavesAccountAndUserAndOpensTheRibbons() throws Exception {
        AttendeeProfileActivity profile = Robolectric.buildActivity(AttendeeProfileActivity.class).setup().get();
        ((EditText) profile.questionHolder.findViewWithTag(profile.getQuestions().get(0))).setText("Imaging");
        ((EditText) profile.findViewById(R.id.first_name_et)).setText("");
        // The required question is answered but the first name is blank, so Send only shows the
        // alert and starts nothing.
        profile.findViewById(R.id.send).performClick();
        assertEquals("First Name Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(profile).getNextStartedActivity());

        ((EditText) profile.findViewById(R.id.first_name_et)).setText("Patty");
        // With both filled in, one tap updates the cached account and user 5001, then starts the
        // ribbon editor.
        profile.findViewById(R.id.send).performClick();
        assertEquals("Patty", EventScribeApplication.getAccountDetails().getAccountShareFirstName());
        // The answer is stored in custom1, the field named by the question's questionField.
        assertEquals("Imaging", EventScribeApplication.getAccountDetails().getAccountCustom1());
        assertEquals("Patty", stored("5001").getFirstName());
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileEditorActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A recreated profile (a turned device) shows the typed answer once, not after the stored one; a save beside a
     * choice question without text, which shows no view, and without a new photo keeps the user's photo.
     */
    @Test
    public void recreatedProfileKeepsTheTypedAnswerAndASaveKeepsTheUsersPhoto() throws Exception {
        // Replaces the config with two questions: free-text custom1, and a type 3 question with
        // answers but no text, which the test describes as having no view.
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "navBgColor", "#1565C0",
                "navFgColor", "#FFFFFF", "killTraffic", "0", "eventJson",
                "{\"accountJson\":{\"questions\":[{\"questionText\":\"Interest\",\"questionField\":\"custom1\"},{\"questionText\":\"\","
                + "\"questionField\":\"custom2\",\"questionType\":3,\"questionAnswers\":[\"Yes\",\"No\"]}]}}");
        // The account already holds Cardiology in custom1, the stored answer that must not show up
        // beside the typed one after recreation.
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "5001", "accountEventID", "1001", "accountClientID", "100", "accountShareFirstName", "Pat",
                "accountShareLastName", "Lee", "accountCustom1", "Cardiology");
        Dao<?, ?> users = new AppUserStore(context).getDao();
        // Sets the photo with a raw UPDATE on the DAO's own table name, with backtick-quoted
        // names, so the stored user has a photo the save must not clear.
        users.updateRaw("UPDATE `" + ((BaseDaoImpl<?, ?>) users).getTableName() + "` SET `photo` = ? WHERE `accountID` = ?", "pat.jpg", "5001");
        EventScribeApplication.clearCachedData();

        ActivityController<AttendeeProfileActivity> first = Robolectric.buildActivity(AttendeeProfileActivity.class).setup();
        ((EditText) first.get().questionHolder.findViewWithTag(first.get().getQuestions().get(0))).setText("Imaging");
        Bundle state = new Bundle();
        // Saving state and then tearing down the first activity mimics a turned device; the second
        // activity is built from this bundle.
        first.saveInstanceState(state).pause().stop().destroy();
        AttendeeProfileActivity profile = Robolectric.buildActivity(AttendeeProfileActivity.class).setup(state).get();
        EditText answer = profile.questionHolder.findViewWithTag(profile.getQuestions().get(0));
        // The field must hold exactly the typed answer, not the stored one and not both together.
        assertEquals("Imaging", answer.getText().toString());

        ((EditText) profile.findViewById(R.id.first_name_et)).setText("Patty");
        profile.findViewById(R.id.send).performClick();
        assertEquals("Patty", stored("5001").getFirstName());
        // No new photo was picked, so the save is expected to keep pat.jpg.
        assertEquals("pat.jpg", stored("5001").getPhoto());
    }

    /** The submitted profile goes up at once, so the next app-user download brings it back instead of the old row. */
    @Test
    public void submittedProfileComesBackInTheNextAppUserDownload() throws Exception {
        StandInServer.start();
        // Clears the sync queue so the wait below can only be ended by this submit's row.
        clear(SyncData.class);
        try {
            AttendeeProfileActivity profile = Robolectric.buildActivity(AttendeeProfileActivity.class).setup().get();
            ((EditText) profile.questionHolder.findViewWithTag(profile.getQuestions().get(0))).setText("Imaging");
            ((EditText) profile.findViewById(R.id.first_name_et)).setText("Patty");
            ((EditText) profile.findViewById(R.id.organization_et)).setText("Valve Society");
            profile.findViewById(R.id.send).performClick();
            Dao<SyncData, Integer> queue = EventDatabaseHelper.getInstance(context).daoOf(SyncData.class);
            // Polls up to 200 rounds of idle, about 400 ms each, until some queue row is marked
            // synced 1.
            for (int i = 0; i < 200 && queue.queryForEq("synced", "1").isEmpty(); i++) {
                idle();
            }

            // Clears the users, so the values checked next can only come from the download.
            clear(AppUser.class);
            Conference conference = Conference.getConference("1001");
            // Runs download type 3 for event 1001 and requires it to report success; the test
            // treats it as the app-user download.
            assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(3, conference), 3));
            assertEquals("Patty", stored("5001").getFirstName());
            assertEquals("Valve Society", stored("5001").getOrganization());
            // An untouched user comes back too, so the download restored the whole list and not
            // only the submitted profile.
            assertEquals("Noor", stored("9101").getLastName());
        } finally {
            // Stopping in finally keeps the server from staying up after a failed assertion.
            StandInServer.stop();
        }
    }

    @Test
    public void pickedRibbonBecomesTheUsersRibbon() throws Exception {
        ProfileEditorActivity editor = Robolectric.buildActivity(ProfileEditorActivity.class).setup().get();
        // The editor builds its controls at run time, so the spinner is found by walking the
        // window's view tree.
        Spinner spinner = findSpinner((ViewGroup) editor.getWindow().getDecorView());
        assertNotNull(spinner);
        // Position 1 is the second entry, which the assertion below expects to be ribbon 11.
        spinner.setSelection(1);
        idle();
        editor.findViewById(R.id.submit).performClick();
        // The submit stores the choice on user 5001 as a plain id string.
        assertEquals("11", stored("5001").getRibbonIDs());
    }

    /**
     * Searches depth first in child order and returns the first Spinner found, or null if the tree
     * has none.
     */
    private static Spinner findSpinner(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof Spinner) {
                return (Spinner) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                Spinner found = findSpinner((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The details' Message refuses an account that does not share its profile; otherwise its dialog sends the typed
     * text to the user, which goes up and comes back in the next messages download.
     */
    @Test
    public void messageToTheUserComesBackInTheMessagesDownload() throws Exception {
        standin.server.StandInServer.start();
        clear(MessageData.class);
        // Clears messages and sync rows so the synced count and the downloaded message below
        // belong to this send.
        clear(SyncData.class);
        Intent open = new Intent(context, AppUserDetailsActivity.class).putExtra("appUserId", "9101");
        Activity details = Robolectric.buildActivity(AppUserDetailsActivity.class, open).setup().get();
        ViewGroup menu = details.findViewById(R.id.secondary_menu_icons);
        // Turns sharing off on the cached account after the screen is built; Message reads the
        // flag when tapped and refuses.
        EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
        menu.getChildAt(1).performClick();
        assertEquals(context.getString(R.string.cannot_send_anonymous_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
        // With sharing back on, the same button opens the compose dialog.
        menu.getChildAt(1).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.message_dialog_edit_text)).setText("See you at the poster");
        dialog.findViewById(R.id.message_dialog_btn_send).performClick();
        com.j256.ormlite.dao.Dao<SyncData, ?> queue = EventDatabaseHelper.getInstance(context).daoOf(SyncData.class);
        // Polls up to 500 times at 20 ms, about 10 seconds, without running the looper, until the
        // message's sync row is marked synced.
        for (int i = 0; i < 500 && queue.queryForEq("synced", "1").isEmpty(); i++) {
            Thread.sleep(20);
        }
        // Exactly one row is synced, so the message went up once.
        assertEquals(1, queue.queryForEq("synced", "1").size());
        // Clears local messages again, so the row found below came from the download and not from
        // the send.
        clear(MessageData.class);
        // Runs content sync 12 for event 1001 in place and requires a true result.
        assertEquals(true, new ContentSyncTask(12, Conference.getConference("1001")).execute());
        MessageData back = EventDatabaseHelper.getInstance(context).<com.j256.ormlite.dao.Dao<MessageData, ?>, MessageData>daoOf(
                MessageData.class).queryForEq("msg", "See you at the poster").get(0);
        // The message comes back addressed to user 9101 and sent from account 5001.
        assertEquals("9101", back.getTo());
        assertEquals("5001", back.getFrom());
    }
}
