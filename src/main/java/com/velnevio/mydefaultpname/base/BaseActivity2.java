package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnevio.CASevents.R;

import java.util.List;

/**
 * Base Activity that shows a ListView (android:id/list) whose items are loaded off the main
 * thread with loadItems and handed to showItems, refiltered as the search box changes.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseActivity2 extends BaseActivity implements AdapterView.OnItemClickListener {

	public ListView listView = null;
	public EditText filterText = null;
	/** The current filter keyword, kept across rotation. */
	public CharSequence savedFilterText = "";
	/** Limits loadItems to bookmarked rows. */
	public boolean bookmarksOnly = false;
	public FilterTask filterTask = null;
	public final FilterTextWatcher filterWatcher = new FilterTextWatcher(this, 1);

	public int getLayoutId() {
		return R.layout.base_list;
	}

	public abstract boolean hasSideIndex();

	public abstract boolean hasSearch();

	public abstract boolean hasSections();

	/** Runs on a background thread. */
	public abstract List loadItems(CharSequence filter);

	/** Runs on the main thread with the result of loadItems. */
	public abstract void showItems(List items);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBind(getLayoutId());
		if (savedInstanceState != null) {
			savedFilterText = savedInstanceState.getCharSequence("savedFilterTextState", "");
		}

		listView = findViewById(android.R.id.list);
		listView.setOnItemClickListener(this);
		listView.setFastScrollEnabled(hasSideIndex());

		filterText = findViewById(R.id.search_box);
		if (filterText != null) {
			if (hasSearch()) {
				filterText.addTextChangedListener(filterWatcher);
			} else {
				filterText.setVisibility(View.GONE);
			}
		}
		View bookmark = findViewById(R.id.bookmark_filter);
		if (bookmark != null && !hasSearch()) {
			bookmark.setVisibility(View.GONE);
		}
	}

	/** The search bar's star: flips the bookmark filter and its icon, then reloads the items. */
	public void toggleBookmarkFilter(View view) {
		bookmarksOnly = !bookmarksOnly;
		((ImageView) view).setImageResource(bookmarksOnly ? R.drawable.bookmark_on : R.drawable.bookmark_off);
		startFilter(savedFilterText);
	}

	@Override
	public void onResume() {
		super.onResume();
		startFilter(savedFilterText);
	}

	@Override
	public void onDestroy() {
		if (filterTask != null) {
			filterTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putCharSequence("savedFilterTextState", savedFilterText);
	}

	public final ListView getListView() {
		return listView;
	}

	public final void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/** Reloads the items for the keyword, cancelling a load still running. */
	public final void startFilter(CharSequence keyword) {
		if (filterTask != null && !filterTask.isCancelled()) {
			filterTask.cancel(true);
		}
		filterTask = new FilterTask(this, 2);
		filterTask.execute(keyword);
	}
}
