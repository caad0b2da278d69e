/*
 * A fragment that builds one list from its arguments. newInstance stores the latest flag in a
 * Bundle, and onActivityCreated reads it back, hides the loading and search views, queries the
 * event rows once and gives them to the adapter. The list is loaded only at creation, so it does
 * not change while shown.
 */
package eventlist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseFragment;
import com.velnevio.mydefaultpname.janus.JanusEventAdapter;

/**
 * The Janus event lists: latest events (already started, newest first) or upcoming events (not yet
 * started, soonest first). Sandbox and container events are left out.
 */
public class EventListFragments extends BaseFragment {
    /**
     * The argument key under which newInstance writes the flag and onActivityCreated reads it.
     */
    public static final String LATEST_EXTRA = "latestExtra";

    /**
     * One adapter per fragment, created along with it. Its items are set once, at the end of
     * onActivityCreated.
     */
    public final JanusEventAdapter adapter = new JanusEventAdapter();

    public static EventListFragments newInstance(boolean latest) {
        EventListFragments fragment = new EventListFragments();
        Bundle args = new Bundle();
        args.putBoolean(LATEST_EXTRA, latest);
        fragment.setArguments(args);
        return fragment;
    }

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
        // A missing bundle or key reads as false, so a fragment made without newInstance shows
        // upcoming events.
        boolean latest = getArguments() != null && getArguments().getBoolean(LATEST_EXTRA, false);
        // start is stored as epoch seconds in text form
        String now = String.valueOf(System.currentTimeMillis() / 1000L);
        QueryParams params = new QueryParams();
        params.addEquals("isSandbox", "0");
        params.addEquals("containerFlag", "0");
        if (latest) {
            params.lessThan.put("start", now);
            params.orderBy = "start desc";
        } else {
            params.greaterThan.put("start", now);
            params.orderBy = "start asc";
        }
        adapter.setItems(new AppDataDao(getContext(), 2).query(params));
    }
}
