/*
 * Robolectric tests that save event 1001's app, config and account rows, fill the feed or news
 * tables through the app's own download code, then build the feed and news activities and check
 * what they render. openEvent runs before each test and clears the application's cached data after
 * saving, so Conference.getConference reads the new rows. settle pumps the main looper between
 * short sleeps so work posted back from other threads lands before an assertion. rows flattens the
 * list's laid-out rows into "author: text" strings, with comments indented, so a whole screen is
 * checked with one assertEquals. Tests that rewrite the config or change the locale clear the
 * cache again, and restore the locale in a finally block.
 */
package com.velnevio.mydefaultpname;

import static app.database.Rows.clear;
import static app.database.Rows.row;
import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.photo.PhotoHelper;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDownloadTask;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.news.NewsTraverseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import prefs.Analytics;
import standin.server.StandInServer;

/** The feed's rows and the news screens of event 1001 over its downloads from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedAndNewsScreensTest {
    /**
     * Saved as the AppInfo serverUrl below; the news test expects the page link to be built on
     * this same base.
     */
    private static final String SERVER = "https://www.conference-host.example";
    private final Context context = RuntimeEnvironment.getApplication();
    private Conference conference;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void openEvent() throws Exception {
        Analytics.setIds("1001", "100");
        // The saves share event 1001 and client 100; the feedSettings in eventJson give the feed a
        // start and end date, from which the day bar is built, and the bar's colour.
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", SERVER);
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "navBgColor", "#1565C0",
                "navFgColor", "#FFFFFF", "labels", "", "eventJson",
                "{\"feedSettings\":{\"startDate\":\"4/1/2026\",\"endDate\":\"4/4/2026\",\"dayBarHexColor\":\"#1565C0\"}}");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "5001", "accountEventID", "1001", "accountClientID", "100");
        // Must follow the saves and precede getConference, or the conference could come from data
        // cached by an earlier test instead of these rows.
        EventScribeApplication.clearCachedData();
        conference = Conference.getConference("1001");
    }

    private static void settle() throws InterruptedException {
        // The update step sleeps after each idle, so this is 20 idles with about one second in all
        // for background loads to post their results.
        for (int i = 0; i < 20; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Each row as "author: text", then its further comments indented. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // getChildCount counts only rows laid out on screen, not every item in the adapter.
        for (int r = 0; r < list.getChildCount(); r++) {
            View row = list.getChildAt(r);
            rows.add(((TextView) row.findViewById(R.id.feed_user_name)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.feed_user_comment)).getText());
            // Each child of this group is one comment, built with the same name and comment ids as
            // the post row itself.
            ViewGroup comments = row.findViewById(R.id.feed_comments);
            for (int c = 0; c < comments.getChildCount(); c++) {
                rows.add("  " + ((TextView) comments.getChildAt(c).findViewById(R.id.feed_user_name)).getText() + ": "
                        + ((TextView) comments.getChildAt(c).findViewById(R.id.feed_user_comment)).getText());
            }
        }
        return rows;
    }

    /** A post shows its author and text, then its comments; the day bar picks the posts of a day, after the event "+". */
    @Test
    public void feedRowsShowEachPostsAuthorTextAndCommentsOfTheChosenDay() throws Exception {
        // The author names the assertions expect, "Kim Noor" and "Lee Ortiz", come from these two
        // user rows for accounts 9101 and 9102.
        clear(com.velnevio.mydefaultpname.appusers.AppUser.class);
        row(new AppUserStore(context), "accountID", "9101", "appEventID", "1001", "firstName", "Kim", "lastName", "Noor");
        row(new AppUserStore(context), "accountID", "9102", "appEventID", "1001", "firstName", "Lee", "lastName", "Ortiz");
        // Emptying the table first means the list can hold only the posts this download stores;
        // assertTrue fails the test if the download reports failure.
        clear(FeedData.class);
        assertTrue(new FeedDownloadTask(conference, null, null, false).downloadFaqFile());

        FeedSearchActivity feed = Robolectric.buildActivity(FeedSearchActivity.class).setup().get();
        settle();
        // Before any day is picked, the list shows a single post with no comments.
        assertEquals(List.of("Lee Ortiz: Slides for the morning session are up"), rows(feed.getRecyclerView()));
        ArrayList<View> thursday = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view in the day bar whose text contains "Thu", ignoring
        // case; the first match is clicked.
        feed.findViewById(R.id.date_filter_group).findViewsWithText(thursday, "Thu", View.FIND_VIEWS_WITH_TEXT);
        thursday.get(0).performClick();
        settle();
        // The chosen day holds a different post, and its one comment appears indented beneath it.
        assertEquals(List.of("Kim Noor: Great turnout at the opening keynote", "  Lee Ortiz: Standing room only"),
                rows(feed.getRecyclerView()));
    }

    /** A banner whose sunrise and sunset (written with AM/PM) hold now shows under the feed on a Japanese device too. */
    @Test
    public void feedShowsTheBannerOfTheHourInAnyDeviceLanguage() throws Exception {
        // Locale.US keeps the AM/PM marker in English whatever the default locale is when the
        // string is written.
        SimpleDateFormat time = new SimpleDateFormat("M/d/yyyy hh:mm:ss a", Locale.US);
        // Sunrise is 86,400,000 ms (24 h) before now and sunset 24 h after, so the banner is
        // current whenever the test runs.
        long now = System.currentTimeMillis();
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "navBgColor", "#1565C0",
                "navFgColor", "#FFFFFF", "labels", "", "eventJson",
                "{\"feedSettings\":{\"startDate\":\"4/1/2026\",\"endDate\":\"4/4/2026\",\"stickyBanners\":[{\"sunrise\":\""
                + time.format(new Date(now - 86_400_000L)) + "\",\"sunset\":\"" + time.format(new Date(now + 86_400_000L))
                + "\",\"url\":\"https://www.conference-host.example/banner.png\"}]}}");
        // Without this the activity could read the config saved in openEvent, which has no banner.
        EventScribeApplication.clearCachedData();
        Locale device = Locale.getDefault();
        // Japan's locale has its own AM/PM markers, so this checks that the US-written times are
        // still read once the device language changes.
        Locale.setDefault(Locale.JAPAN);
        try {
            FeedSearchActivity feed = Robolectric.buildActivity(FeedSearchActivity.class).setup().get();
            // The banner's presence shows as 220 px of bottom padding on the feed list.
            assertEquals(220, feed.getRecyclerView().getPaddingBottom());
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests running under
            // Japanese.
            Locale.setDefault(device);
        }
    }

    /** A news image opens the pager on it; the arrows page through the item's images, its links and share open. */
    @Test
    public void newsImagesPageWithTheArrowsAndTheLinksOpen() throws Exception {
        clear(NewsData.class);
        // assertTrue fails the test if the download does not report success; the news items below
        // come from it.
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(9, conference), 9));
        NewsSearchActivity news = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Images are matched by content description, here the file name "route.png", since they
        // have no text.
        news.list.findViewsWithText(found, "route.png", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // The click only records the intent; the pager is built from it so it opens with the
        // item's extras.
        NewsTraverseActivity pager = Robolectric.buildActivity(NewsTraverseActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        assertEquals("Shuttle route", pager.getSupportActionBar().getTitle().toString());
        // The pager opens on the item's last image, so there is no right arrow; one left step
        // reaches the first image, "Shuttle stop", where the left arrow is hidden.
        assertEquals(View.GONE, pager.getRightArrow().getVisibility());
        pager.getLeftArrow().performClick();
        assertEquals("Shuttle stop", pager.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, pager.getLeftArrow().getVisibility());
        // Choosing Share starts a chooser rather than a fixed target activity.
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pager).getNextStartedActivity().getAction());

        // The list is reused, so it is emptied before searching again for the item's "Open" link.
        found.clear();
        news.list.findViewsWithText(found, "Open", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals(SERVER + "/app/pages/1001/shuttles.html", shadowOf(news).getNextStartedActivity().getStringExtra("webviewUrl"));
    }
}
