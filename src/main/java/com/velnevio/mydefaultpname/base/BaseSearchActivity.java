package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.velnevio.CASevents.R;

import java.util.List;

/**
 * Base Activity for type-ahead search: each change of the search box rebuilds the results off
 * the main thread with buildResults, then setupAdapter and showResults run on the main thread.
 */
public abstract class BaseSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	public ListView listView = null;
	public EditText searchBox = null;
	/** The text of the last search. */
	public CharSequence searchText = null;
	public FilterTask searchTask = null;
	public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this, 3);

	public abstract int getLayoutId();

	public abstract String getEmptyText();

	public abstract boolean hasSearchHeader();

	public abstract boolean hasFilterBar();

	public abstract boolean usesSwipeRefresh();

	/** Runs on a background thread; null means there is nothing to show. */
	public abstract List<Object> buildResults(CharSequence searchQuery);

	/** Shows the loading or empty state while a search runs. */
	public abstract void updateEmptyState();

	public abstract void setupAdapter(List<Object> data);

	public abstract void showResults();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBind(getLayoutId());
		listView = findViewById(android.R.id.list);
		listView.setOnItemClickListener(this);
		searchBox = findViewById(R.id.search_box);
		if (searchBox != null) {
			searchBox.setHint(getEmptyText());
			searchBox.addTextChangedListener(searchWatcher);
		}
	}

	@Override
	public void onDestroy() {
		if (searchTask != null) {
			searchTask.cancel(true);
		}
		super.onDestroy();
	}

	/** Searches again for the text, cancelling a search still running. */
	public final void performSearch(CharSequence query) {
		searchText = query;
		updateEmptyState();
		if (searchTask != null && !searchTask.isCancelled()) {
			searchTask.cancel(true);
		}
		searchTask = new FilterTask(this, 3);
		searchTask.execute(query);
	}
}
