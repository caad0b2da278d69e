/*
 * Builds the list of events this device has opened. It reads the opened-event rows newest first,
 * looks each id up in the event table, and hands the result to a JanusEventAdapter in the shared
 * recycler layout. The loading view and the search box are hidden, so the list is fixed once
 * loaded and only rebuilt when the view is created again.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.EventDatabaseHelper;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseFragment;
import com.velnevio.mydefaultpname.janus.JanusEventAdapter;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * "My apps": the events this device has opened, most recently updated first.
 */
public class JanusMyAppsSearchFragment extends BaseFragment {
    public final JanusEventAdapter adapter = new JanusEventAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.default_recycler_search;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
        rootView.findViewById(R.id.search_holder).setVisibility(View.GONE);
        adapter.setItems(loadMyApps());
    }

    /** Events whose id is among the opened ones; ids with no stored event are skipped. */
    public List<JanusAppData> loadMyApps() {
        List<JanusAppData> events = new ArrayList<>();
        EventDatabaseHelper helper = EventDatabaseHelper.getInstance(getContext());
        Dao<JanusMyAppsData, String> myAppsDao = helper.daoOf(JanusMyAppsData.class);
        Dao<JanusAppData, String> eventDao = helper.daoOf(JanusAppData.class);
        try {
            // false means descending. The column is text, so order is by characters: "9" would
            // rank above "10". This gives time order only while every value has the same number of
            // digits.
            for (JanusMyAppsData opened : myAppsDao.queryBuilder().orderBy("lastUpdatedTime", false).query()) {
                // queryForId returns null for an id with no stored event; such ids are skipped.
                JanusAppData event = eventDao.queryForId(opened.janusEventId);
                if (event != null) {
                    events.add(event);
                }
            }
        } catch (SQLException e) {
            // an unreadable table shows an empty list
        }
        // If a SQLException hits partway, the events gathered before it are still returned.
        return events;
    }
}
