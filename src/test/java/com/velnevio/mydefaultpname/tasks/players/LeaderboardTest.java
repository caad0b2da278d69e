/*
 * Seeds an event's account, config and app rows plus three player rows spread over two events,
 * then opens the leaderboard tile through MyPostsFeedLoader. It builds the activity that opening
 * starts, renders every adapter row and compares each row's place, name and points text. The order
 * matters: rows and ids are set and cached data cleared before any screen is built.
 */
package com.velnevio.mydefaultpname.tasks.players;

import static app.database.Rows.clear;
import static app.database.Rows.row;
import static app.database.Rows.save;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.tasks.AppDataDao;

import com.google.gson.Gson;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;

import common.MyPostsFeedLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The leaderboard tile: the event's players, most points first, each row with its place and points label. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /**
     * Every player gets client 100 and surname Hale, so only the id, event, first name and points
     * vary; points are passed as text.
     */
    private static void player(String id, String event, String fn, String points) throws Exception {
        row(new AppDataDao(RuntimeEnvironment.getApplication(), 3), "id", id, "appEventID", event, "appClientID", "100",
                "fn", fn, "ln", "Hale", "points", points);
    }

    @Test
    public void tileListsThePlayersByPoints() throws Exception {
        save(AccountDetails.class, new AccountDetails(), "id", "1", "appEventID", "1001", "appClientID", "100",
                "accountID", "5001", "accountEventID", "1001", "accountClientID", "100");
        save(ConfigInfo.class, new ConfigInfo(), "appEventID", "1001", "appClientID", "100",
                "tasksText", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@points");
        save(AppInfo.class, new AppInfo(), "id", "1", "eventID", "1001", "clientID", "100");
        clear(PlayerData.class);
        // Gus has fewer points but is added first, so the expected order can't come from insertion
        // order. Compared as strings, "9" sorts after "30", so a descending text sort would put
        // Gus first; Ivy first rules that out.
        player("51", "1001", "Gus", "9");
        player("52", "1001", "Ivy", "30");
        // Jon has the most points but belongs to event 1002, so his absence from the expected list
        // shows the tile keeps only the opened event's players.
        player("61", "1002", "Jon", "50");
        prefs.Analytics.setIds("1001", "100");
        // Cleared after the rows and ids are set, so the screens below start from them.
        EventScribeApplication.clearCachedData();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new MyPostsFeedLoader(home, null, null, null, null, 11).open(
                new Gson().fromJson("{\"id\":1,\"title\":\"Leaderboard\",\"action\":55}", HomeScreenWidget.class));
        // The tile's intent is taken from the plain home activity and replayed to build the real
        // leaderboard screen.
        Intent opened = shadowOf(home).getNextStartedActivity();
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class, opened).setup().get();
        // Polls at most 200 times at 20 ms, about 4 s, idling the main looper each time, until the
        // list has an adapter. If it never gets one, getAdapter below yields null and the count
        // call throws.
        for (int i = 0; i < 200 && board.getListView().getAdapter() == null; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter rows = board.getListView().getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // A null convertView makes the adapter build each row view from scratch.
            View row = rows.getView(i, null, board.getListView());
            shown.add(text(row, R.id.position_tv) + " " + text(row, R.id.row_title_tv) + ", " + text(row, R.id.row_subhead_tv));
        }
        // Places run 1 and 2 in points order, and each subhead ends with the word the config's
        // tasksText ends with.
        assertEquals(List.of("1 Ivy Hale, 30 points", "2 Gus Hale, 9 points"), shown);
    }

    /**
     * Throws if the row has no view with this id or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
