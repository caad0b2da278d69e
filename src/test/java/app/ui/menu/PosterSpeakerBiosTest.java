/*
 * Checks PosterSpeakerBiosActivity for event 1001, using data loaded through the real downloaders.
 * The server starts once for the class. Before each test, the app, config and account rows are
 * saved, caches are dropped, and downloader types 2 and 7 run to fill the poster and poster
 * presenter tables. The first test clicks a SessionMenuItem for poster 91 and builds the activity
 * from the intent it starts. It then waits for the list's adapter and checks the pager's page
 * count, the first presenter's fields, the listed poster and the Share chooser. The second test
 * opens poster 92 directly and expects Share to start nothing.
 */
package app.ui.menu;

import static app.database.Rows.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.database.EventDatabaseHelper;
import app.photo.PhotoHelper;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/** A poster's speaker-bios entry opens a bio page for each of its presenters: name, organization, bio, and the poster presenter's posters. */
@RunWith(RobolectricTestRunner.class)
public class PosterSpeakerBiosTest {
    /**
     * Host of the app row and of the poster presenter zip URL.
     */
    private static final String SERVER = "https://www.conference-host.example";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Event 1001's account and config, and its posters and poster presenters from the stand-in server. */
    @Before
    public void storeEvent() throws Exception {
        Analytics.setIds("1001", "100");
        save(AppInfo.class, new AppInfo(), "id", "1001", "eventID", "1001", "clientID", "100", "serverUrl", SERVER);
        // labels is "@@@"-separated; its third entry is "Poster".
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100", "uto", "0", "hasPosters", "1",
                "posterEventId", "1001", "posterClientId", "100", "labels", "0@@@1@@@Poster@@@3", "showPosterPresenters", "1",
                "posterPresenterZip", SERVER + "/app/posters/posterPresenters2017-01.asp?EventID=1001");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100", "accountID", "9001",
                "accountEventID", "1001", "accountClientID", "100", "accountAccessLevel", "1", "role", "1");
        // Caches are dropped before getConference, so the downloads see the rows saved above.
        EventScribeApplication.clearCachedData();
        Conference conference = Conference.getConference("1001");
        // Types 2 and 7 run in that order, and reportDownload must return true for each or setup
        // fails.
        for (int type : new int[] {2, 7}) {
            assertEquals(true, ConfigDownloader.reportDownload(PhotoHelper.createDownloader(type, conference), type));
        }
    }

    @Test
    public void speakerBiosOpensThePosterPresenter() throws Exception {
        // A SPEAKER_BIOS menu item; the poster attached below is what its default click listener
        // opens.
        SessionMenuItem item = new SessionMenuItem(SessionMenuItem.SPEAKER_BIOS);
        // The raw Dao cast lets queryForId take the string id "91" without generic types.
        item.poster = (PosterData) ((com.j256.ormlite.dao.Dao) EventDatabaseHelper.getInstance(app).daoOf(PosterData.class)).queryForId("91");
        // Any View serves as the click's argument.
        item.getDefaultClickListener().onClick(new View(app));

        // Builds the activity from the intent the click started, so the poster id arrives as the
        // click set it.
        PosterSpeakerBiosActivity bios = Robolectric.buildActivity(PosterSpeakerBiosActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = null;
        // Polls every 20 ms for up to 10 seconds until the list exists and has an adapter, since
        // the adapter is set after setup returns.
        for (long end = System.currentTimeMillis() + 10_000; (list == null || list.getAdapter() == null)
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            list = bios.findViewById(android.R.id.list);
        }
        // One page for each of the poster's presenters, in their order; the first page's header is its bio.
        View pager = list;
        // Walks up the list's parents until it reaches the enclosing ViewPager that holds the
        // pages.
        while (!(pager instanceof ViewPager)) {
            pager = (View) pager.getParent();
        }
        // Two pages, one for each presenter of poster 91.
        assertEquals(2, ((ViewPager) pager).getAdapter().getCount());
        assertEquals("Pia Shaw", ((TextView) bios.findViewById(R.id.name)).getText().toString());
        assertEquals("City Hospital", ((TextView) bios.findViewById(R.id.organization)).getText().toString());
        assertEquals("Stent research and follow-up care.", ((TextView) bios.findViewById(R.id.bio)).getText().toString());
        // Position 1 holds the first poster, because position 0 is the bio header.
        assertEquals("Stent outcomes", ((PosterData) list.getItemAtPosition(1)).getPosterTitle());
        // The menu's Share offers the shown page's presenter.
        shadowOf(bios).clickMenuItem(R.id.share);
        // Share starts a chooser; the shared text is in the intent wrapped under EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Pia Shaw"));
    }

    /** Share on the bios of a poster with no presenters offers nothing. */
    @Test
    public void shareOnAPosterWithoutPresentersDoesNothing() throws Exception {
        // Poster 92 is passed directly as the posterId extra instead of through a menu item.
        PosterSpeakerBiosActivity bios = Robolectric.buildActivity(PosterSpeakerBiosActivity.class,
                new Intent(app, PosterSpeakerBiosActivity.class).putExtra("posterId", "92")).setup().get();
        shadowOf(bios).clickMenuItem(R.id.share);
        // No intent is started when there is no presenter to share.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
