/*
 * Shows the stored events that match the config's search in a list, with the search box working
 * only as a button. Injection runs on attach. Once the activity is created, the fragment builds
 * the event store, wires the list to the shared adapter, hides the loading view, applies the
 * background colour and runs the current query. search keeps the last query, so it is reused the
 * next time the view is built. refresh and search both read configRepository, so it must be set
 * before onActivityCreated.
 */
package com.velnevio.mydefaultpname.janus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageoptions.DisplayOptions;
import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseFragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Janus home list: the upcoming events found by the config's search window. Tapping the search box
 * opens the search screen.
 */
public class JanusFindEventsFragment extends BaseFragment {
    /** Image options shared by the event rows. */
    public static DisplayOptions displayOptions = new DisplayOptions();

    /** The stored events (JanusAppData rows). */
    public AppDataDao appDao;
    public JanusConfigRepository configRepository;
    public CharSequence query = "";
    public final JanusEventAdapter adapter = new JanusEventAdapter();
    private RecyclerView recyclerView;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are in place before any base
        // class code that runs on attach.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_recycler_search;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created each time the view is built, because it needs the context; search below always
        // queries this store.
        appDao = new AppDataDao(getContext(), 2);
        recyclerView = rootView.findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
        EditText searchBox = rootView.findViewById(R.id.search_box);
        // Not focusable, so a tap never starts typing here and only reaches the click listener.
        searchBox.setFocusable(false);
        searchBox.setOnClickListener(new LoadFragmentClickListener(this));
        // Colours are applied before the list is filled. On first creation query is "", so the
        // first search runs with empty text.
        refresh();
        search(query);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Applies the stored Janus colours. */
    public void refresh() {
        rootView.setBackgroundColor(configRepository.loadJson().getBackgroundColor());
    }

    public void search(CharSequence text) {
        // null becomes "", so buildSearchParams never sees null and query stays non-null for the
        // next onActivityCreated.
        query = text == null ? "" : text;
        adapter.setItems(appDao.query(configRepository.buildSearchParams(query)));
    }
}
