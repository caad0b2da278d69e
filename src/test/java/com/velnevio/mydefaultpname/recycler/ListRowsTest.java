/*
 * Checks rows of two recycler lists under Robolectric: the attendee list's bookmark star and the
 * more-info rows. Before each test the account, config and event rows are saved, the event holding
 * a more-info JSON with one text element and one action element, and the cached data is cleared.
 * Each screen is reached the way a home tile opens it: openTile lets MyPostsFeedLoader open a
 * widget with the given action and builds the activity it started. shown lays the list out and
 * returns the row view at an adapter position.
 */
package com.velnevio.mydefaultpname.recycler;

import static app.database.Rows.clear;
import static app.database.Rows.row;
import static app.database.Rows.save;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.attendee.AttendeeDao;

import com.google.gson.Gson;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.MoreInfoActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeListActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;

import common.MyPostsFeedLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recycler list rows (AdapterContext): the attendee list's star and the more-info rows' taps. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeEvent() throws Exception {
        // Only the ids are stored for the account and the config, which is all these screens are
        // tested with.
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "5001", "accountEventID", "1001", "accountClientID", "100");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100");
        // One information object with two elements: "Wi-Fi" with text, shown at position 0, and
        // "Speakers" with action 20, shown at position 1.
        save(AppInfo.class, new AppInfo(), "id", "1", "eventID", "1001", "clientID", "100", "moreInfo",
                "{\"informationObjects\":[{\"id\":1,\"elements\":[{\"title\":\"Wi-Fi\",\"text\":\"Network SpringMed\"},"
                        + "{\"title\":\"Speakers\",\"action\":20}]}]}");
        prefs.Analytics.setIds("1001", "100");
        EventScribeApplication.clearCachedData();
    }

    /** The screen that the home tile of this action code opens, shown. */
    private <T extends Activity> T openTile(Class<T> screen, int action) {
        // A bare Activity serves as the caller, so its shadow records the screen the tile starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The widget is parsed from JSON so that only its id, title and action are set; action 65
        // opens the attendee list, and 66 the more-info screen.
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(
                new Gson().fromJson("{\"id\":1,\"title\":\"Tile\",\"action\":" + action + "}", HomeScreenWidget.class));
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Measures and lays the list out at 1000 by 2000 pixels so that view holders exist;
     * findViewHolderForAdapterPosition gives null for a position with no holder, and reading
     * itemView then throws.
     */
    private static View shown(Activity screen, int position) {
        RecyclerView list = screen.findViewById(android.R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void attendeeStarBookmarksTheAttendee() throws Exception {
        // Empties the attendee table, so only the two rows below are listed.
        clear(AttendeeData.class);
        row(new AttendeeDao(app), "attendeeID", "302", "appEventID", "1001", "firstName", "Tea", "lastName", "Voss");
        // Sam Udall is inserted second yet is checked at position 0, so the list order does not
        // follow insertion order.
        row(new AttendeeDao(app), "attendeeID", "301", "appEventID", "1001", "firstName", "Sam", "lastName", "Udall",
                "company", "North Clinic", "bookmarked", "0");
        AttendeeListActivity list = openTile(AttendeeListActivity.class, 65);
        View sam = shown(list, 0);
        assertEquals("Sam Udall", ((TextView) sam.findViewById(R.id.row_title_tv)).getText().toString());
        assertEquals("North Clinic", ((TextView) sam.findViewById(R.id.row_subhead_tv)).getText().toString());
        // Each tap on the star flips the stored bookmarked value, read back through a new DAO: "0"
        // becomes "1", then "0" again.
        sam.findViewById(R.id.row_bookmarked_iv).performClick();
        assertEquals("1", ((AttendeeData) new AttendeeDao(app).getDao().queryForId("301")).getBookmarked());
        sam.findViewById(R.id.row_bookmarked_iv).performClick();
        assertEquals("0", ((AttendeeData) new AttendeeDao(app).getDao().queryForId("301")).getBookmarked());
    }

    @Test
    public void moreInfoRowsShowTheirTextOrRunTheirAction() throws Exception {
        MoreInfoActivity info = openTile(MoreInfoActivity.class, 66);
        // The text element's subhead stays hidden until its row is tapped.
        TextView text = shown(info, 0).findViewById(R.id.row_subhead_tv);
        assertEquals(View.GONE, text.getVisibility());
        shown(info, 0).performClick();
        // The row is looked up again after the tap instead of reusing the earlier view.
        text = shown(info, 0).findViewById(R.id.row_subhead_tv);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Network SpringMed", text.getText().toString());
        // The element with action 20 runs its action, starting the presenter search screen.
        shown(info, 1).performClick();
        Intent opened = shadowOf(info).getNextStartedActivity();
        assertEquals(PresenterSearchActivity.class.getName(), opened.getComponent().getClassName());
    }
}
