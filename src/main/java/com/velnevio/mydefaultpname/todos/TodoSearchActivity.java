package com.velnevio.mydefaultpname.todos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.dao.CheckedChangeHandler;
import app.data.dao.TodoItemBinder;
import app.data.dao.TodoSearchOpenListener;
import app.data.dao.TodoStatusImageBinder;
import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;
import app.filter.FilterFooter;
import app.filter.FilterFooterBuilder;
import app.imageoptions.DisplayOptions;
import app.recycler.RowConfig;

import events.FeedSyncEvent;

import org.greenrobot.eventbus.Subscribe;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The event's to-do items, filtered by status (the footer's "All", "Open" and "Closed" tags) and
 * by the search text. A row opens the item in TodoDetailActivity, the footer's button a new one.
 */
public class TodoSearchActivity extends BaseRecyclerActivity<TodoData> {
	/** Tag of the checked status button. */
	public String selectedFilter = "All";
	public TypedDaoProvider todoStore;
	/**
	 * filterItems reads only this list, so it must be loaded before a filter runs.
	 */
	public List<TodoData> todos = new ArrayList<>();
	public List<TodoData> shown = new ArrayList<>();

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
		// Created before the service starts, so the sync handler and onResume can query it through
		// loadTodos.
		todoStore = new TypedDaoProvider(getApplicationContext(), 0);
		setAdapter(new LinearLayoutManager(this));

		LinkedHashMap<String, String> statuses = new LinkedHashMap<>();
		statuses.put("All", "All");
		statuses.put("Open", "Open");
		statuses.put("Closed", "Closed");
		FilterFooterBuilder footerBuilder = new FilterFooterBuilder(this);
		// Colours are applied only when config info exists; otherwise the footer keeps the
		// builder's default colours.
		if (getConfigInfo2() != null) {
			footerBuilder.setNormalColor(getConfigInfo2().getNavFgColor());
			footerBuilder.setSelectedColor(getConfigInfo2().getNavBgColor());
		}
		footerBuilder.checkedListener = new CheckedChangeHandler(this, 0);
		footerBuilder.options = statuses;
		// The footer starts on the field's current tag, "All" at first, so the checked button
		// matches the filter in use.
		footerBuilder.selectedValue = selectedFilter;
		ViewGroup footer = findViewById(R.id.filter_footer);
		footer.setVisibility(View.VISIBLE);
		new FilterFooter(footerBuilder).populateButtons(footer, (RadioGroup) findViewById(R.id.footer_filter_group));
		addFooterButton(getString(R.string.add_todo), new TodoSearchOpenListener(this));
		// The event's to-dos are downloaded on opening; the service posts FeedSyncEvent 29 once they are stored.
		startService(new Intent(this, TodoIntentService.class).putExtra("eventId", getConference2().getEventId()));
	}

	@Subscribe
	public void onEvent(FeedSyncEvent sync) {
		// Other sync types are ignored. runOnUiThread makes the reload and the adapter replacement
		// run on the main thread, whichever thread posted the event.
		if (sync.type == 29) {
			runOnUiThread(() -> {
				loadTodos();
				// Reapplies the saved search text so the refreshed list keeps the user's filter.
				startFilter(savedFilterText);
			});
		}
	}

	private void loadTodos() {
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", getConference2().getEventId());
		todos = todoStore.query(params);
	}

	@Override
	public void onResume() {
		// Reloaded here so that items saved or deleted in TodoDetailActivity show on return.
		loadTodos();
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
	public List<TodoData> filterItems(CharSequence keyword) {
		// A null keyword counts as no text. The keyword is trimmed and lowercased once, so each
		// item comparison is case-insensitive.
		String text = keyword == null ? "" : keyword.toString().trim().toLowerCase();
		List<TodoData> result = new ArrayList<>();
		for (TodoData todo : todos) {
			// Open drops closed items, Closed drops open ones, and All or any other tag skips this
			// test. For example, Closed with one open and one closed item keeps only the closed
			// one.
			if ("Open".equals(selectedFilter) && todo.isClosed() || "Closed".equals(selectedFilter) && !todo.isClosed()) {
				continue;
			}
			// An empty text keeps every item that passed the status test; otherwise the text must
			// occur in the title or the notes.
			if (text.isEmpty() || contains(todo.getTitle(), text) || contains(todo.getNotes(), text)) {
				result.add(todo);
			}
		}
		return result;
	}

	private static boolean contains(String value, String text) {
		// A null field never matches.
		return value != null && value.toLowerCase().contains(text);
	}

	@Override
	public void updateList(List<TodoData> result) {
		shown = result;
		RowConfig rowConfig = new RowConfig();
		rowConfig.rows = result;
		rowConfig.textBinder = new TodoItemBinder();
		rowConfig.imageBinder = new TodoStatusImageBinder(analyticsTracker, new DisplayOptions());
		rowConfig.itemClickListener = this;
		getRecyclerView().setAdapter(new RecyclerAdapter(this, rowConfig));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, TodoDetailActivity.class);
		intent.putExtra("todo", shown.get(position).getGuid());
		startActivity(intent);
	}
}
