/*
 * Shows one container's tile wall from its stored ContainerInfo row, and reacts to ContainerEvents
 * by rebuilding the wall or starting another screen. onCreate resolves the container id, registers
 * with the default EventBus and calls showWall. showWall looks the row up, parses its grid JSON
 * with Gson into a HomeScreenGrid and hands it to TiledWallBuilder, with click handling from
 * UserFilterFactory. The registration runs from onCreate to onDestroy, so events still arrive
 * while a screen it opened is in front. The scroll offset is carried through recreation by the
 * saved instance state.
 */
package com.velnevio.mydefaultpname.container;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import actions.ActionDispatcher;

import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;
import app.tasks.AppDataDao;
import app.userfilter.UserFilterFactory;

import cache.CacheFactory;

import com.google.gson.Gson;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventListActivity;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;

import events.BadgeSelectedEvent;

import navigation.PresentationNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shared.TileWallConfig;
import tiledwall.TiledWallBuilder;

/**
 * The container's home: the tiles of its grid JSON (ContainerInfo.json, else jsonTesting), each opening what
 * its action names (HomeWidgetClickListener), and the Settings button. It stays subscribed while it lives, so
 * an event loaded from it or from a screen it opened is then opened.
 */
public class ContainerTileWallActivity extends AppCompatActivity {
    /**
     * Scroller around the wall; its x and y offsets are saved and restored when the activity is
     * recreated.
     */
    public ScrollView scrollView;
    public TableLayout wall;
    /**
     * Id of the container shown, matched against ContainerEvent.containerId to tell a reload of
     * this wall apart from a launch of another screen.
     */
    public String containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_tile_wall);
        scrollView = findViewById(R.id.tile_wall_scroller);
        wall = findViewById(R.id.tile_wall);
        findViewById(R.id.tile_wall_settings).setOnClickListener(new TileWallSettingsClickListener(this));
        containerId = getIntent().getStringExtra(EventListActivity.CONTAINER_ID_EXTRA);
        // Without the extra, the wall uses the same id as ContainerDownloadService.CONTAINER_ID,
        // so containerId is never null afterwards, which the equals call in onEvent relies on.
        if (containerId == null) {
            containerId = "20825";
        }
        EventBus.getDefault().register(this);
        showWall();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showWall() {
        // Clearing first makes a repeated call rebuild the tiles instead of appending to them;
        // every early return below therefore leaves an empty wall.
        wall.removeAllViews();
        QueryParams params = new QueryParams();
        params.addEquals("containerEventId", containerId);
        // Matches on containerEventId, which ContainerInfoCallback sets to the container id when
        // the XML gives none.
        ContainerInfo info = (ContainerInfo) new TypedDaoProvider(this, 7).findFirst(params);
        if (info == null) {
            return;
        }
        // json is used when c_2.F accepts it, otherwise jsonTesting; if c_2.F rejects the chosen
        // string too, no tiles are built.
        String json = com.bumptech.glide.c_2.F(info.getJson()) ? info.getJson() : info.getJsonTesting();
        if (!com.bumptech.glide.c_2.F(json)) {
            return;
        }
        HomeScreenGrid grid = new Gson().fromJson(json, HomeScreenGrid.class);
        AppDataDao events = new AppDataDao(this, 8);
        // A tile that names no filter code opens the bucket list when the container's events have buckets.
        QueryParams buckets = new QueryParams();
        // Matches the event rows ContainerInfoCallback saved under janusEventId = containerId,
        // requiring an eventBucket that is neither null nor empty; one such row found by findFirst
        // is enough.
        buckets.addEquals("janusEventId", containerId);
        buckets.notNull("eventBucket");
        buckets.addNotEquals("eventBucket", "");
        UserFilterFactory clicks = new UserFilterFactory(this, new ActionDispatcher(), events, events.findFirst(buckets) != null);
        new TiledWallBuilder(this, CacheFactory.create(0), grid, null, scrollView, null)
                .build(wall, null, new TileWallConfig(21, null, clicks));
    }

    /**
     * Opens settings through PresentationNavigator with argument 1; the settings button set up in
     * onCreate uses TileWallSettingsClickListener instead.
     */
    public void gotoSettings(View view) {
        PresentationNavigator.openSettings(this, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as [x, y] under "scrollState", the key onRestoreInstanceState reads back.
        outState.putIntArray("scrollState", new int[] {scrollView.getScrollX(), scrollView.getScrollY()});
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int[] position = savedInstanceState.getIntArray("scrollState");
        if (position != null) {
            // Posted to the scroller rather than applied at once, so it runs after the current
            // message, giving the rebuilt wall a chance to lay out first.
            scrollView.post(new ScrollPositionRunnable(this, position));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContainerEvent containerEvent) {
        // Only a type-0 event for this same container rebuilds the wall in place; any other event
        // launches its screen on top without clearing the task. For example ContainerEvent(0,
        // containerId) reloads, while ContainerEvent(2, containerId) opens EventListActivity.
        if (containerEvent.type == 0 && containerId.equals(containerEvent.containerId)) {
            showWall();
            return;
        }
        containerEvent.launch(this, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BadgeSelectedEvent message) {
        // Shows the event's badge text as a long toast.
        Toast.makeText(this, message.badge, Toast.LENGTH_LONG).show();
    }
}
