package com.velnevio.mydefaultpname.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velnevio.CASevents.R;

/**
 * Base fragment that displays a list of items using a RecyclerView with search capabilities, if applicable
 * @param <T> Object Type of list to display
 */
public abstract class DagBaseRecyclerFragment<T> extends BaseFragment implements AdapterView.OnItemClickListener{

	@BindView(R.id.recycler_list) RecyclerView recyclerView;
	@BindView(R.id.loading) View loading;
	@Nullable @BindView(R.id.default_search_layout) protected View defaultSearchLayout;
	
	public RecyclerView.LayoutManager adapter;

	@Nullable @BindView(R.id.search_box) protected EditText filterText = null;
	@Nullable @BindView(R.id.bookmark_filter) ImageView bookmark = null;

	/** Holds the current state of the filter button toggle. */
	public boolean bookmarkFilterOn = false;
	/** On rotation, this is the current filter keyword. */
	public CharSequence savedFilterText = null;
	/** Class that extends asynctask used to filter the list. */
	public FilterTask filterTask = null;
	/** Saves the scroll state of the listView on rotation. */
	public Parcelable savedListState = null;

	public final FilterTextWatcher filterWatcher = new FilterTextWatcher(this, 2);

	public abstract boolean hasTextFilter();
	
	public final RecyclerView getRecyclerView() {
		return recyclerView;
	}

	/** 
	 * Creates a new task to refilter the list.
	 * If a task is already running, it'll kill it and start anew.
	 * @param keyword Filter text, if applicable
	 */
	public final void startFilter(CharSequence keyword) {
		if (filterTask != null && !filterTask.isCancelled()) {
			filterTask.cancel(true);
		}

		filterTask = new FilterTask(this, 1);
		filterTask.execute(new CharSequence[]{keyword});
	}
	
	public final void setFilterTextColor(int color) {
		filterText.setTextColor(color);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Get any saved data from the previous search. This data will be used in startFilter.
		if (savedInstanceState != null) {
			if (savedInstanceState.getParcelable("savedListState") != null) {
				savedListState = savedInstanceState.getParcelable("savedListState");
			}
		}
		
		// hasTextFilter returning true requires the search box; otherwise the box is hidden if
		// present.
		if (hasTextFilter()) {
			filterText.addTextChangedListener(filterWatcher);
		} else if (filterText != null) {
			filterText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, parent, savedInstanceState);
		
		// The fragment always hides the bookmark button when its view is created.
		if (bookmark != null) {
			bookmark.setVisibility(View.GONE);
		}

		return rootView;
	}
	
	/** Cleans up active asynctasks. To be safe, the calls are all nullsafe. */
	@Override 
	public final void onDestroy() {
		super.onDestroy();
		// Cancels any running filter with interruption and drops the reference.
		if (filterTask != null) {
			filterTask.cancel(true);
		}
		filterTask = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Needs setAdapter to have run first; adapter is not null-checked here, unlike in
		// onSaveInstanceState.
		savedListState = adapter.onSaveInstanceState();
	}
	
	/** Runs filter again after rotation or on returning to fragment. */
	@Override
	public void onResume() {
		super.onResume();

		startFilter(savedFilterText);
		if (hasTextFilter()) {
			filterText.addTextChangedListener(filterWatcher);
		} else if (filterText != null) {
			filterText.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Sets the user-visible hint to true before saving. Only list state is written, and only
		// when an adapter exists.
		setUserVisibleHint(true);
		// Save the instance of listView in case of rotation
		if (outState != null) {
			if (adapter != null) {
				outState.putParcelable("savedListState", adapter.onSaveInstanceState());
			}
		}
	}
	
	/** Must be overridden to filter the items. */
	public abstract Object filterItems(CharSequence keyword);
	
	/** Receives the filtered results. */
	public abstract void updateList(Object result);

	public final void setAdapter(RecyclerView.LayoutManager adapter) {
		this.adapter = adapter;
		this.recyclerView.setLayoutManager(adapter);
	}
	
	/** Toggles filtered view of favorites by the user. */
	public void toggleBookmarkFilter(View view) {
		// Flips the flag and the icon, then reruns the filter with savedFilterText.
		if (bookmarkFilterOn) {
			imageLoader.displayImage(bookmark, "drawable://2131231004");
			bookmarkFilterOn = false;
		} else {
			imageLoader.displayImage(bookmark, "drawable://2131231005");
			bookmarkFilterOn = true;
		}

		startFilter(savedFilterText);
	}
}
