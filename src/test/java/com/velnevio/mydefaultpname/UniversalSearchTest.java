/*
 * Checks UniversalSearchActivity's one search box against rows stored through the app's DAOs and
 * services, with StandInServer running for the class. The first test saves event rows that switch
 * on presentations, exhibitors and attendees, adds one matching row of each kind plus a lead, and
 * checks the section order. It also checks that a row click opens its item and that an empty query
 * shows the help text. The second test turns on exhibitors only and shows the booth heading the
 * results.
 */
package com.velnevio.mydefaultpname;

import static app.database.Rows.clear;
import static app.database.Rows.row;
import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import app.attendee.AttendeeDao;
import app.booths.BoothDataService;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentRepository;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.recycler.UniversalSearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/** The universal search's one query over the event's stored content, its rows and an empty search. */
@RunWith(RobolectricTestRunner.class)
public class UniversalSearchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Polls for up to 10 s, draining the main looper between 20 ms sleeps. It does not assert, so
     * the assertion that follows it reports a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** "heart" finds a presentation, an exhibitor, an attendee and a document; a row opens its item; an empty search shows the help. */
    @Test
    public void searchListsEachTypeAndARowOpensItsItem() throws Exception {
        Analytics.setIds("1001", "100");
        // Turns on the presentation, exhibitor and attendee sections that the search covers.
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100",
                "hasPresentations", "1", "hasExhibitors", "1", "hasAttendees", "1");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "eventJson", "{\"feedSettings\": {}}",
                "velriVikMenu", "{}", "velriVikJSON", "{}");
        // Role "1" and a leadJSON make this a lead account, which the lead row further down relies
        // on.
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "role", "1", "leadJSON", "{}");
        EventScribeApplication.clearCachedData();
        Conference conference = Conference.getConference("1001");
        // Empties each searched table, so only the rows added below can match.
        for (Class<?> table : new Class<?>[] {PresentationData.class, PresenterData.class, BoothData.class, AttendeeData.class,
                DocumentData.class, AppUser.class}) {
            clear(table);
        }
        row(new PresentationDao(app, conference), "presentationID", "701", "appEventID", "1001", "title", "Heart failure update");
        // "Sleep clinic" does not contain "heart", so presentation 702 stays out of the results.
        row(new PresentationDao(app, conference), "presentationID", "702", "appEventID", "1001", "title", "Sleep clinic");
        row(new BoothDataService(app), "boothID", "41", "appEventID", "1001", "companyName", "HeartWorks");
        // Matches through the last name "Hearth", while "HeartWorks" matches through its company
        // name. Lowercase "heart" finds both, so matching is on substrings and ignores case.
        row(new AttendeeDao(app), "attendeeID", "51", "appEventID", "1001", "firstName", "Ann", "lastName", "Hearth");
        row(new DocumentRepository(app), "id", "61", "appEventID", "1001", "appClientID", "100", "status", "Active",
                "title", "Heart guide");
        // A lead account's search lists the event's leads too.
        save(LeadEntity.class, new LeadEntity(), "accountID", "81", "eventId", "1001", "fn", "Kim", "ln", "Noor", "org", "Lakeview");

        UniversalSearchActivity search = Robolectric.buildActivity(UniversalSearchActivity.class).setup().get();
        search.searchBox.setText("heart");
        // The adapter is set only once the query has finished.
        await(() -> search.getSearchResultsAdapter() != null);
        List<Integer> types = new ArrayList<>();
        for (Object header : search.getSectionHeaders()) {
            types.add(((SectionConfig) header).type);
        }
        // Five sections in this order, one for each kind that matched. The lead section is last,
        // at group index 4.
        assertEquals(List.of(1, 5, 7, 9, 15), types);
        // The first string in rowText of the lead section's first child is the lead's full name.
        assertEquals("Kim Noor", UniversalSearchAdapter.rowText(search.getSearchResultsAdapter().getChild(4, 0))[0]);

        ExpandableListView list = (ExpandableListView) search.listView;
        // Measuring and laying out the list creates its child views, which performItemClick needs.
        // Position 0 is the first group header, so position 1 is the first presentation, 701.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity", opened.getComponent().getClassName());
        assertEquals("701", opened.getStringExtra("presentationID"));

        // Clearing the query hides the results list and shows the help text once the looper runs.
        search.searchBox.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.universalSearchHelpTV).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** In an event with exhibitors and no presentations, "heart" lists the booth. */
    @Test
    public void searchWithoutPresentationsListsTheBooth() throws Exception {
        Analytics.setIds("1001", "100");
        // Only the exhibitor flag is set, so no presentation section comes ahead of the booth.
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "hasExhibitors", "1");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "eventJson", "{\"feedSettings\": {}}");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100", "accountID", "9001");
        EventScribeApplication.clearCachedData();
        clear(BoothData.class);
        row(new BoothDataService(app), "boothID", "41", "appEventID", "1001", "companyName", "HeartWorks");

        UniversalSearchActivity search = Robolectric.buildActivity(UniversalSearchActivity.class).setup().get();
        search.searchBox.setText("heart");
        await(() -> search.getSearchResultsAdapter() != null);
        // With no other section before it, the booth is the first child of group 0.
        assertEquals("HeartWorks", UniversalSearchAdapter.rowText(search.getSearchResultsAdapter().getChild(0, 0))[0]);
    }
}
