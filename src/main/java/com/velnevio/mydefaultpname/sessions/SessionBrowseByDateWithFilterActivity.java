/*
 * onCreate loads every SessionData of the current event once, sorted by getOrderBy, and builds the
 * day footer from the session dates. filterItems builds the visible list from sessions,
 * selectedDay and the keyword, and updateList stores that list in shown and installs a new
 * RecyclerAdapter over it. A tap indexes shown by position, so shown must always be the list the
 * current adapter displays. getOrderBy and checkedKind can be overridden to change the sort column
 * and the handler case.
 */
package com.velnevio.mydefaultpname.sessions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.background.PosterSpeakerRepository;
import app.data.dao.CheckedChangeHandler;
import app.database.QueryParams;
import app.filter.FilterFooter;
import app.filter.FilterFooterBuilder;
import app.recycler.RowConfig;
import app.recycler.ViewBinder;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import navigation.PresentationNavigator;

/**
 * The event's sessions by date: a footer button per day ("All" first) and the search text filter
 * the list. A row opens the session's presentations.
 */
public class SessionBrowseByDateWithFilterActivity extends BaseRecyclerActivity<Session> {
	/** Tag of the checked day button: a session date, or "All". */
	public String selectedDay = "All";
	/**
	 * Every loaded session, filled once in onCreate; filtering never changes it.
	 */
	public List<Session> sessions = new ArrayList<>();
	/**
	 * The exact list given to the current adapter; onItemClick indexes it.
	 */
	public List<Session> shown = new ArrayList<>();

	@Override
	public void initViews() {
	}

	@Override
	public int getLayoutResource() {
		return R.layout.top_filter_recycler_search;
	}

	/** Sort column of the session query. */
	public String getOrderBy() {
		return "timeStartUT";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAdapter(new LinearLayoutManager(this));

		QueryParams params = new QueryParams();
		params.addEquals("appEventID", getConference2().getEventId());
		params.orderBy(getOrderBy());
		// Each row is cast to SessionData, so the repository must return only that type here.
		for (Object row : new PosterSpeakerRepository(getApplicationContext(), getConference2(), 1).query(params)) {
			sessions.add(new Session((SessionData) row));
		}

		// LinkedHashMap keeps insertion order: "All" first, then each date in the sessions' sort
		// order; re-putting a date keeps its first place, so dates A, A, B give All, A, B.
		LinkedHashMap<String, String> days = new LinkedHashMap<>();
		days.put("All", "All");
		for (Session session : sessions) {
			// Null dates and on-demand sessions add no day button.
			if (session.getDate() != null && !session.isOnDemand()) {
				days.put(session.getDate(), session.getDate());
			}
		}
		FilterFooterBuilder footerBuilder = new FilterFooterBuilder(this);
		if (getConfigInfo2() != null) {
			footerBuilder.setNormalColor(getConfigInfo2().getNavFgColor());
			footerBuilder.setSelectedColor(getConfigInfo2().getNavBgColor());
		}
		footerBuilder.checkedListener = new CheckedChangeHandler(this, checkedKind());
		footerBuilder.options = days;
		// The footer starts with selectedDay checked, which is "All" unless it is changed before
		// onCreate.
		footerBuilder.selectedValue = selectedDay;
		ViewGroup footer = findViewById(R.id.filter_footer);
		footer.setVisibility(View.VISIBLE);
		new FilterFooter(footerBuilder).populateButtons(footer, (RadioGroup) findViewById(R.id.footer_filter_group));
	}

	/** The CheckedChangeHandler case that serves this screen. */
	public int checkedKind() {
		return 2;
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
	public List<Session> filterItems(CharSequence keyword) {
		// The keyword is trimmed and lowercased, so " S1 " becomes "s1" and matches a number such
		// as "S12"; an empty keyword keeps every session of the day.
		String text = keyword == null ? "" : keyword.toString().trim().toLowerCase();
		List<Session> result = new ArrayList<>();
		for (Session session : sessions) {
			// Under "All", in any letter case, every session passes; otherwise only an exact match
			// with the session's date passes.
			if (!"All".equalsIgnoreCase(selectedDay) && !selectedDay.equals(session.getDate())) {
				continue;
			}
			if (text.isEmpty() || contains(session.getSessionName(), text) || contains(session.getNumber(), text)) {
				result.add(session);
			}
		}
		return result;
	}

	private static boolean contains(String value, String text) {
		// Null fields never match; the text must already be lowercase.
		return value != null && value.toLowerCase().contains(text);
	}

	/** The row's text. */
	public String rowText(Session session) {
		// A null start time gives no prefix; otherwise two spaces separate the time and the name,
		// as in "9:00  Opening".
		String time = session.getStartTime() == null ? "" : session.getStartTime() + "  ";
		return time + session.getSessionName();
	}

	@Override
	public void updateList(List<Session> result) {
		shown = result;
		RowConfig rowConfig = new RowConfig();
		rowConfig.rows = result;
		// Only the text binder is set, so only row_title_tv gets the session text.
		rowConfig.textBinder = new ViewBinder() {
			@Override
			public void bind(View view, Object data, int position) {
				((TextView) view).setText(rowText((Session) data));
			}

			@Override
			public void bound(View view) {
			}
		};
		rowConfig.itemClickListener = this;
		// A new adapter is built for each result, which replaces the old one, so no change
		// notifications are needed.
		getRecyclerView().setAdapter(new RecyclerAdapter(this, rowConfig));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position comes from the adapter built over shown, so it indexes the same list.
		Session session = shown.get(position);
		// The map carries the session's id, date and name to the presentations screen.
		HashMap<String, String> map = new HashMap<>();
		map.put("sessionId", session.getId());
		map.put("date", session.getDate());
		map.put("sessionName", session.getSessionName());
		PresentationNavigator.openPresentations(this, 9, map);
	}
}
