/*
 * Lists the current event's meetings from the local store and narrows them by a search text
 * matched against title and location. onResume reloads the event's meetings into meetings, and
 * filterItems builds a filtered list from that field. updateList stores the filtered list in shown
 * and installs a new adapter whose rows use two binders, one for the title and one for the time
 * line. A tap uses its position as an index into shown, so shown must be the same list the
 * adapter's rows were built from.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;
import app.recycler.RowConfig;
import app.recycler.ViewBinder;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's meetings, the downloaded and the added ones, filtered by the search text. A row opens the meeting
 * in MeetingActivity ("meeting" = its id) to edit or delete it; the footer's button adds one.
 */
public class MeetingSearchActivity extends BaseRecyclerActivity<MeetingData> {
	public TypedDaoProvider meetingStore;
	public List<MeetingData> meetings = new ArrayList<>();
	/**
	 * The rows currently handed to the adapter; onItemClick indexes this list, not meetings, so a
	 * tap after filtering opens the right meeting.
	 */
	public List<MeetingData> shown = new ArrayList<>();

	@Override
	public void initViews() {
	}

	@Override
	public int getLayoutResource() {
		return R.layout.top_filter_recycler_search;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		meetingStore = new TypedDaoProvider(getApplicationContext(), 11);
		setAdapter(new LinearLayoutManager(this));
		addFooterButton(getString(R.string.add_meeting), v -> startActivity(new Intent(this, MeetingActivity.class)));
	}

	@Override
	public void onResume() {
		// Reloaded here so that meetings saved or deleted in MeetingActivity show on return.
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", getConference2().getEventId());
		// Replaces the whole list before super.onResume() runs, so filtering that runs during or
		// after resume reads the fresh query result.
		meetings = meetingStore.query(params);
		super.onResume();
	}

	@Override
	public boolean hasTextFilter() {
		return true;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public List<MeetingData> filterItems(CharSequence keyword) {
		// A null keyword becomes the empty string, which keeps every meeting. For example, " Hall
		// B " becomes "hall b" and matches a location "Hall B2" as well as any title containing
		// it.
		String text = keyword == null ? "" : keyword.toString().trim().toLowerCase();
		List<MeetingData> result = new ArrayList<>();
		for (MeetingData meeting : meetings) {
			// The title and the location are each lower-cased and tested with contains, so a match
			// in either one keeps the meeting, and a meeting is added at most once.
			if (text.isEmpty() || String.valueOf(meeting.getTitle()).toLowerCase().contains(text)
					|| String.valueOf(meeting.getLocation()).toLowerCase().contains(text)) {
				result.add(meeting);
			}
		}
		return result;
	}

	@Override
	public void updateList(List<MeetingData> result) {
		// Set before the adapter is replaced so that shown and the visible rows stay the same
		// list.
		shown = result;
		RowConfig rowConfig = new RowConfig();
		rowConfig.rows = result;
		// The binder built with false writes the title and the one built with true writes the
		// date, time and location line; each row gets both.
		rowConfig.textBinder = new MeetingBinder(false);
		rowConfig.labelBinder = new MeetingBinder(true);
		rowConfig.itemClickListener = this;
		getRecyclerView().setAdapter(new RecyclerAdapter(this, rowConfig));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MeetingActivity.class);
		// The id travels as a string extra under "meeting", which MeetingActivity reads to load
		// that meeting.
		intent.putExtra("meeting", String.valueOf(shown.get(position).getId()));
		startActivity(intent);
	}

	/** A row's title, or its date, times and location. */
	static final class MeetingBinder implements ViewBinder {
		/**
		 * Chooses the text: true gives the date, times and location line, and false gives the
		 * title.
		 */
		final boolean when;

		MeetingBinder(boolean when) {
			this.when = when;
		}

		@Override
		public void bind(View view, Object data, int position) {
			MeetingData meeting = (MeetingData) data;
			// An empty or null location adds nothing, so the line ends at the end time with no
			// trailing comma, as in "D 9:00 - 10:00"; with location "Hall A" it becomes "D 9:00 -
			// 10:00, Hall A".
			String location = meeting.getLocation() == null || meeting.getLocation().isEmpty() ? "" : ", " + meeting.getLocation();
			((TextView) view).setText(when ? meeting.getDate() + " " + meeting.getStartTime() + " - " + meeting.getEndTime()
					+ location : meeting.getTitle());
		}

		@Override
		public void bound(View view) {
		}
	}
}
