/*
 * Seeds the account, config, app and presentation tables for event 1001 directly through their
 * DAOs. It then opens the At a Glance tile from a bare activity and checks the grid built over the
 * stored presentations. The grid must list only the two timed rooms, in two time slots, on a
 * single date. After the grid is drawn onto a bitmap, a tap at the centre of Hall B's hit box from
 * roomHits must start the presentation display for 702.
 */
package com.velnevio.mydefaultpname.glance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.data.dao.TypedDaoProvider;
import app.database.DataLoader;
import app.database.Rows;
import app.tasks.AppDataDao;

import com.google.gson.Gson;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.presentations.PresentationDao;

import common.MyPostsFeedLoader;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The glance grid as its home tile opens it over the stored presentations; a tap on a presentation opens it. */
@RunWith(RobolectricTestRunner.class)
public class GlanceTest {
    /**
     * Event and client ids shared by every seeded row and by Analytics.setIds.
     */
    private static final String EVENT = "1001", CLIENT = "100";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Empties the loader's table first when clear is true, then saves one row of alternating
     * column name and value pairs through Rows.row. The first presentation clears the table and
     * the next two append to it, so all three end up stored.
     */
    private static void row(DataLoader loader, boolean clear, String... pairs) throws Exception {
        if (clear) {
            // The table name comes from the ORMLite DAO, so this cast requires getDao to return a
            // BaseDaoImpl.
            loader.getDao().executeRaw("DELETE FROM `" + ((BaseDaoImpl<?, ?>) loader.getDao()).getTableName() + "`");
        }
        Rows.row(loader, pairs);
    }

    @Test
    public void tileShowsRoomsByHourAndATapOpensThePresentation() throws Exception {
        row(new TypedDaoProvider(app, 4), true, "id", "1", "appEventID", EVENT, "appClientID", CLIENT, "accountID", "5001",
                "accountEventID", EVENT, "accountClientID", CLIENT);
        row(new TypedDaoProvider(app, 6), true, "appEventID", EVENT, "appClientID", CLIENT, "hasPresentations", "1");
        row(new AppDataDao(app, 8), true, "id", "1", "eventID", EVENT, "clientID", CLIENT);
        PresentationDao presentations = new PresentationDao(app, null);
        // 9:00 to 10:00 in Hall A, 9:30 to 10:30 in Hall B, and one with no time that the grid leaves out
        row(presentations, true, "presentationID", "701", "appEventID", EVENT, "title", "Heart failure update",
                "presentationNumber", "P1", "room", "Hall A", "presentationTimeStartUNIX", "1778230800", "presentationTimeEndUNIX", "1778234400");
        row(presentations, false, "presentationID", "702", "appEventID", EVENT, "title", "Imaging advances",
                "presentationNumber", "P2", "room", "Hall B", "presentationTimeStartUNIX", "1778232600", "presentationTimeEndUNIX", "1778236200");
        row(presentations, false, "presentationID", "703", "appEventID", EVENT, "title", "Poster walk", "room", "Hall C");
        // The ids are set and the caches dropped only after seeding, so no data cached before the
        // rows existed is reused.
        prefs.Analytics.setIds(EVENT, CLIENT);
        EventScribeApplication.clearCachedData();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeScreenWidget tile = new Gson().fromJson("{\"id\":100105,\"title\":\"At a Glance\",\"action\":40}", HomeScreenWidget.class);
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(tile);
        GlanceActivity glance = Robolectric.buildActivity(GlanceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GlanceView grid = glance.glanceView;
        // Polls up to 100 times, 50 ms apart, until the activity has a date adapter, which the
        // test takes as the sign that the grid's data is loaded.
        for (int i = 0; i < 100 && glance.dateAdapter == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Hall C is absent because its presentation has no start or end time.
        assertEquals(List.of("Hall A", "Hall B"), List.copyOf(grid.rooms));
        // Two slots and one date are expected from the two timed presentations, which fall on the
        // same day.
        assertEquals(2, grid.timeSlotCount);
        assertEquals(1, glance.dateAdapter.getItemCount());

        // The bitmap matches the view's current size, and drawing comes before Hall B's box is
        // read from roomHits.
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF box = grid.roomHits.get("Hall B").get(0).bounds;
        long at = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap. The 500 ms idle after them lets
        // any posted click handling run before the started intent is read.
        grid.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY(), 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent opened = shadowOf(glance).getNextStartedActivity();
        assertEquals("com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity", opened.getComponent().getClassName());
        // The tapped box is Hall B's first entry, which must open presentation 702 rather than
        // Hall A's 701.
        assertEquals("702", opened.getStringExtra("presentationID"));
    }
}
