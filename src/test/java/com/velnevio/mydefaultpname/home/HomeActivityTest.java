/*
 * Seeds the app and account rows for event 1003, whose app row names a portMenu image, downloads
 * its config, and checks that the home intent resolves to HomeActivity. The home view then gets a
 * 160 by 320 bitmap, the image load listener is run and a pre-draw pass follows. After that, an
 * image point is mapped to screen coordinates and an up touch is sent there. That touch must start
 * the event info list, which is polled until its adapter exists, and its first row must open
 * AboutEventActivity with HTML from the downloaded pages.
 */
package com.velnevio.mydefaultpname.home;

import static app.database.Rows.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import app.photo.PhotoHelper;

import com.velnevio.mydefaultpname.AboutEventActivity;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDownloader;

import navigation.MainNavigator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Analytics;
import standin.server.StandInServer;

/**
 * Event 1003's config asks for the image home: the home intent opens it, a touch on the event info area of its
 * image opens the event info list of the pages the config download stored, and a page row shows its HTML.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void imageHomeOpensTheEventInfoPagesFromItsImageArea() throws Exception {
        Analytics.setIds("1003", "100");
        save(AppInfo.class, new AppInfo(), "id", "1003", "eventID", "1003", "clientID", "100", "serverUrl",
                "https://www.conference-host.example", "portMenu", "https://www.conference-host.example/app/images/1003/menu.png");
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1003", "appClientID", "100",
                "accountID", "5003", "accountKey", "K5003", "accountEventID", "1003", "accountClientID", "100");
        // Caches are dropped before the download so it reads the rows just saved, and again after
        // it so the screens below see what the download stored.
        EventScribeApplication.clearCachedData();
        assertTrue(ConfigDownloader.reportDownload(PhotoHelper.createDownloader(8, Conference.getConference("1003")), 8));
        EventScribeApplication.clearCachedData();

        // The home intent is checked only after the download, because the choice of image home
        // comes from the downloaded config.
        Intent intent = MainNavigator.getInstance().homeIntent(RuntimeEnvironment.getApplication());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The view is given a 160 by 320 bitmap. Then the listener is told that loading completed
        // and a pre-draw pass runs, both before the image matrix is read below.
        home.homeView.setImageBitmap(Bitmap.createBitmap(160, 320, Bitmap.Config.ARGB_8888));
        new HomeImageLoadListener(home).onLoadingComplete("menu.png", home.homeView, null);
        home.homeView.getViewTreeObserver().dispatchOnPreDraw();

        // The middle of the image's event info area (second row, first column), where the view shows it.
        float[] point = {40, 120};
        // mapPoints turns the bitmap point into content coordinates. The padding is added next
        // because the touch is sent in view coordinates.
        home.homeView.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, with no down before it.
        home.homeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                point[0] + home.homeView.getPaddingLeft(), point[1] + home.homeView.getPaddingTop(), 0));
        EventInfoActivity info = Robolectric.buildActivity(EventInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = info.getListView();
        // Polls up to 100 times, 50 ms apart, until the list has an adapter. Reading the count
        // without this wait would hit a null adapter.
        for (int i = 0; i < 100 && rows.getAdapter() == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Three page rows are expected from the config download.
        assertEquals(3, rows.getAdapter().getCount());

        // performItemClick with a null view selects row 0, the page whose HTML holds the welcome
        // text.
        rows.performItemClick(null, 0, 0);
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(AboutEventActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("about_event_html").contains("Welcome to the Winter Imaging Symposium"));
    }
}
