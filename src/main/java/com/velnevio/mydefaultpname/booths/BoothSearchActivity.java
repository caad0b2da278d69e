/*
 * Shows one event's booths, narrowed by the search text and by three footer tabs: all, visited and
 * bookmarked. A tab click stores its index in footerIndex, repaints the tabs through
 * FooterTabSelector and reruns the filter with the saved search text. loadItems then builds a
 * query from the event id, the tab and the text, and showItems puts the results in a sectioned
 * adapter.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity2;

import app.booths.BoothDataService;
import app.booths.BoothIndexAdapter;
import app.booths.FooterTabSelector;
import app.database.QueryParams;

import java.util.List;

/**
 * The event's exhibitors, searchable; the footer tabs show all of them, the visited ones or the
 * bookmarked ones. Tapping a row opens BoothDisplayActivity with the booth.
 */
public class BoothSearchActivity extends BaseActivity2 {
	public TextView firstFooterTab = null;
	public TextView secondFooterTab = null;
	public TextView thirdFooterTab = null;
	public BoothDataService boothService = null;
	/** The booths shown, in list order. */
	public List booths = null;
	/** The footer tab index, as FooterTabSelector reads it: 0 all, 1 bookmarked, 2 visited. */
	public int footerIndex = 0;

	@Override
	public final void initViews() {
		boothService = new BoothDataService(getApplicationContext());
	}

	@Override
	public final int getLayoutId() {
		return R.layout.booth_search;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstFooterTab = footerTab(R.id.first_footer_tab, 0);
		// Screen order differs from index order: the second tab is index 2 (visited) and the third
		// is index 1 (bookmarked).
		secondFooterTab = footerTab(R.id.second_footer_tab, 2);
		thirdFooterTab = footerTab(R.id.third_footer_tab, 1);
		new FooterTabSelector(this, footerIndex).run();
	}

	private TextView footerTab(int id, final int index) {
		TextView tab = findViewById(id);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Set before the filter restarts, because loadItems reads footerIndex to choose
				// the query.
				footerIndex = index;
				new FooterTabSelector(BoothSearchActivity.this, index).run();
				// savedFilterText is kept up to date by FilterTextWatcher, so switching tabs keeps
				// the typed search.
				startFilter(savedFilterText);
			}
		});
		return tab;
	}

	/** Shows every footer tab unselected. */
	public static void clearFooterSelection(BoothSearchActivity activity) {
		// Needs all three tabs, so it can only run after onCreate has assigned them.
		for (TextView tab : new TextView[] {activity.firstFooterTab, activity.secondFooterTab, activity.thirdFooterTab}) {
			tab.setBackgroundResource(R.color.actionbar_background);
			tab.setTextColor(activity.getResources().getColor(R.color.white));
		}
	}

	@Override
	public final boolean hasSideIndex() {
		return false;
	}

	@Override
	public final boolean hasSearch() {
		return true;
	}

	@Override
	public final boolean hasSections() {
		return false;
	}

	@Override
	public final List loadItems(CharSequence filter) {
		QueryParams query = new QueryParams();
		query.addEquals("appEventID", getConference2().getEventId());
		// bookmarksOnly forces the bookmarked filter whatever tab is chosen, and because of the
		// else-if the visited tab then has no effect.
		if (footerIndex == 1 || bookmarksOnly) {
			query.addEquals("bookmarked", "1");
		} else if (footerIndex == 2) {
			query.addEquals("visited", "1");
		}
		if (com.bumptech.glide.c_2.F(filter)) {
			// Each search field gets a LIKE condition with the raw filter text.
			for (String field : BoothDataService.SEARCH_FIELDS) {
				query.addLike(field, filter.toString());
			}
		}
		// Sorts by name without regard to case, so "apple" comes before "Banana".
		query.orderBy = "companyName COLLATE NOCASE";
		return boothService.query(query);
	}

	/** The booths in sections by the first letter of their names (BoothIndexAdapter), each section's rows by BoothSectionAdapter. */
	@Override
	public final void showItems(List items) {
		booths = items;
		setAdapter(new BoothIndexAdapter(this, items, boothService, R.layout.booth_search_list, analyticsTracker,
				true, true, getConference2(), 1));
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row is cast to BoothData and passed whole as the serializable "booth" extra.
		startActivity(new Intent(this, BoothDisplayActivity.class).putExtra("booth", (BoothData) parent.getItemAtPosition(position)));
	}
}
