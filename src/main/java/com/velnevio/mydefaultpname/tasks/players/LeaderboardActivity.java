/*
 * Fills BaseActivity2's list with the event's players, with no side index, search or sections, and
 * no action on tap. loadItems queries by the conference's event id, and showItems hands the result
 * to ListableAdapter with the leaderboard row layout.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.view.View;
import android.widget.AdapterView;

import app.attendee.AttendeeItemFactory;
import app.database.QueryParams;
import app.imageoptions.DisplayOptions;
import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity2;
import com.velnevio.mydefaultpname.listable.ListableAdapter;

import java.util.List;

/**
 * The scavenger hunt's leaderboard: the event's downloaded players, most points first, each row with its
 * place (listable.ListableAdapter in the leaderboard row, its rows made by AttendeeItemFactory kind 3).
 */
public class LeaderboardActivity extends BaseActivity2 {

	@Override
	public final void initViews() {
	}

	@Override
	public final boolean hasSideIndex() {
		return false;
	}

	@Override
	public final boolean hasSearch() {
		return false;
	}

	@Override
	public final boolean hasSections() {
		return false;
	}

	@Override
	public final List loadItems(CharSequence filter) {
		QueryParams query = new QueryParams();
		query.addEquals("appEventID", getConference2().getEventId());
		// points is text, so the CAST makes it sort as a number: in descending order "100" then
		// comes before "20", where text order would put "20" first.
		query.orderBy = "CAST(points AS INTEGER) DESC";
		return new AppDataDao(this, 3).query(query);
	}

	@Override
	public final void showItems(List items) {
		setAdapter(new ListableAdapter(this, R.layout.leaderboard_row_new, items,
				new AttendeeItemFactory(0, 3, getConference2()), analyticsTracker, new DisplayOptions()));
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
