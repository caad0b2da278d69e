/*
 * Checks the Floor Map entry that SecondaryMenuHelper builds for event 1002. floorMapButton saves
 * a config row with the given map image, drops cached data, and builds the item view for a
 * one-button menu parsed from JSON with action 57. The single test first clicks the button with an
 * empty map and expects a toast and no started activity. It then clicks with the map URL and
 * expects an intent carrying that URL. From that intent it builds SingleImageActivity and polls
 * the main looper until the image is shown.
 */
package app.ui.menu;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.Analytics;
import standin.server.StandInServer;

/** A menu's Floor Map button (57) shows the config's map image full screen (SingleImageActivity), zoomable once loaded. */
@RunWith(RobolectricTestRunner.class)
public class FloorMapTest {
    /**
     * The map URL, saved in the config and expected back as the intent's imageUrl extra.
     */
    private static final String MAP = "https://www.conference-host.example/app/images/1002/expo-map.png";
    private final Application app = RuntimeEnvironment.getApplication();

    private View floorMapButton(String map) throws Exception {
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1002", "appClientID", "100", "exMapImage", map);
        EventScribeApplication.clearCachedData();
        // A plain Activity serves as the helper's host; the helper's listener, conference and
        // account are set by hand.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SecondaryMenuHelper helper = new SecondaryMenuHelper(home);
        // A no-op listener, so the click's outcome shows only through toasts and started
        // activities.
        helper.listener = action -> { };
        helper.conference = Conference.getConference("1002");
        // Reads the account row that the caller must save before calling this method.
        helper.account = EventScribeApplication.getAccountDetails();
        SecondaryMenuJson menu = new Gson().fromJson("{\"hsMenuBtns\":[{\"action\":57,\"heading\":\"Floor Map\"}]}",
                SecondaryMenuJson.class);
        // Each call saves a fresh config and builds a new view, so the two clicks see different
        // map values.
        return helper.buildItemView(menu, menu.getHsMenuBtns().get(0));
    }

    @Test
    public void floorMapOpensTheMapImageFullScreen() throws Exception {
        StandInServer.start();
        Analytics.setIds("1002", "100");
        // The app and account rows are saved before either button is built.
        save(AppInfo.class, new AppInfo(), "id", "1002", "eventID", "1002", "clientID", "100",
                "serverUrl", "https://www.conference-host.example");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1002", "appClientID", "100",
                "accountID", "5001", "accountEventID", "1002", "accountClientID", "100");

        // An event without a map says so and opens nothing.
        floorMapButton("").performClick();
        assertEquals("This feature unavailable for this conference.", ShadowToast.getTextOfLatestToast());
        // shadowOf(app) records activities started from the application; null means the empty map
        // opened nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        floorMapButton(MAP).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MAP, opened.getStringExtra("imageUrl"));
        SingleImageActivity screen = Robolectric.buildActivity(SingleImageActivity.class, opened).setup().get();
        // Up to 500 rounds with 20 ms sleeps, about 10 seconds, running queued main-thread work
        // until the image becomes visible.
        for (int i = 0; i < 500 && screen.image.getVisibility() != View.VISIBLE; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, screen.image.getVisibility());
        // The progress bar is hidden once the image is shown.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // The loaded map zooms up to 20 times.
        assertEquals(20f, ((di.c_2) screen.image.getTag()).b, 0f);
        // A non-null drawable shows that image data reached the view, not only that it became
        // visible.
        assertTrue(screen.image.getDrawable() != null);
    }
}
