/*
 * Stores an event whose config points at a team member download, runs that download through
 * ConfigDownloader, then drives the list and details screens. The single downloaded row's star and
 * the details' first menu entry each flip the stored bookmark, which is read back through
 * AppDataDao after each click. The account's role "6" matches the one role under the event JSON's
 * boostTeamMemberRoles. The secondary menu JSON holds one Bookmark button, the child clicked at
 * the end.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import static app.database.Rows.clear;
import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.EventDatabaseHelper;
import app.photo.PhotoHelper;
import app.xml.BaseXmlHandler;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.team_members.TeamMember;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/** The team member list over the event's downloaded members; a row's star bookmarks it, a tapped row opens the member's details,
 * whose Bookmark entry toggles it. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberSearchActivityTest {
    /**
     * Saved as the app's serverUrl and used as the prefix of the download URL.
     */
    private static final String SERVER = "https://www.conference-host.example";
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test, so the download has a server to reach.
        StandInServer.start();
    }

    @Test
    public void rowOfADownloadedMemberOpensItsDetails() throws Exception {
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", SERVER);
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100",
                "teamMemberZip", SERVER + "/app/teams/teamMembers2016-01.asp?EventID=1001",
                "eventJson", "{\"boostSettings\":{\"boostTeamMemberRoles\":[\"6\"]}}",
                "meetingPlannerTeamMemberSecondaryMenuJson", "{\"hsMenuBtns\":[{\"action\":18,\"heading\":\"Bookmark\"}]}");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "9001", "accountEventID", "1001", "accountClientID", "100", "role", "6");
        // The cache is cleared and the member table emptied before the download, so the list shows
        // only what this download stores.
        EventScribeApplication.clearCachedData();
        clear(TeamMember.class);
        // assertTrue stops the test here on a failed download, instead of letting it surface later
        // as an empty list.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(28, Conference.getConference("1001")), 28));

        TeamMemberSearchActivity list = Robolectric.buildActivity(TeamMemberSearchActivity.class).setup().get();
        RecyclerView rows = list.getRecyclerView();
        // Waits at most 100 times at 50 ms, about 5 s, for the RecyclerView to lay out a row,
        // idling the main looper so queued work runs.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, rows.getChildCount());
        assertEquals("Mo Quinn", ((TextView) rows.getChildAt(0).findViewById(R.id.row_title_tv)).getText().toString());

        // The row's star bookmarks the member.
        rows.getChildAt(0).findViewById(R.id.row_icon_iv).performClick();
        // A new AppDataDao reads the stored row, so the check sees the saved value rather than
        // what the row displays.
        assertEquals("1", ((TeamMember) new app.tasks.AppDataDao(context, 5).queryAll().get(0)).getBookmarked());

        rows.getChildAt(0).performClick();
        // The row click starts an activity; its intent is replayed into a built
        // TeamMemberDetailsActivity.
        Intent opened = shadowOf(list).getNextStartedActivity();
        TeamMemberDetailsActivity details = Robolectric.buildActivity(TeamMemberDetailsActivity.class, opened).setup().get();
        assertEquals("Mo Quinn", details.name.getText().toString());
        assertEquals("Coordinator", details.position.getText().toString());
        assertEquals("Events Office", details.organization.getText().toString());
        assertEquals("mo@events.example", details.email.getText().toString());

        // The details' Bookmark entry takes the bookmark away again.
        details.tertiaryMenuIconLayout.getChildAt(0).performClick();
        // Second toggle on the same member: "1" goes back to "0".
        assertEquals("0", ((TeamMember) new app.tasks.AppDataDao(context, 5).queryAll().get(0)).getBookmarked());
    }
}
