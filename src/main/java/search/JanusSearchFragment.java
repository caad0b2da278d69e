/*
 * Fragment that lists Janus events filtered by the text in its search box. Once the activity
 * exists, it builds the config repository and the events DAO, attaches the adapter and hooks a
 * text watcher to the box. Every change to the text runs search, which asks the repository for
 * query params and gives the DAO's results to the adapter. The first search runs straight away
 * with the stored query, so the list is filled before any typing. refresh only sets the background
 * colour from the stored config.
 */
package search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseFragment;
import com.velnevio.mydefaultpname.janus.EventListDaoHolder;
import com.velnevio.mydefaultpname.janus.JanusConfigRepository;
import com.velnevio.mydefaultpname.janus.JanusEventAdapter;
import com.velnevio.mydefaultpname.janus.LabelDaoHolder;

/**
 * Janus event search: the typed text is matched against event, client, place and icon text.
 */
public class JanusSearchFragment extends BaseFragment {
    public static final String FOCUS_SEARCH_EXTRA = "focusSearchExtra";

    /**
     * Starts empty, so the first search runs with empty text; search keeps it updated afterwards.
     */
    public CharSequence query = "";
    public JanusConfigRepository configRepository;
    public AppDataDao eventsDao;
    /**
     * Created with the fragment and attached to each new RecyclerView in onActivityCreated, so its
     * items outlive a view rebuild.
     */
    public final JanusEventAdapter adapter = new JanusEventAdapter();
    public EditText searchBox;

    /** focusSearch puts the cursor in the search box when the screen opens. */
    public static JanusSearchFragment newInstance(boolean focusSearch) {
        JanusSearchFragment fragment = new JanusSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean(FOCUS_SEARCH_EXTRA, focusSearch);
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
        // search and refresh use these fields, so neither may be called before this method runs.
        configRepository = new JanusConfigRepository(new EventListDaoHolder(getContext()), new LabelDaoHolder(getContext()));
        eventsDao = new AppDataDao(getContext(), 2);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Hidden at once because search fills the list on the calling thread, with no loading
        // phase.
        rootView.findViewById(R.id.loading).setVisibility(View.GONE);
        searchBox = rootView.findViewById(R.id.search_box);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a full DAO query on every text change, on the UI thread.
                search(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Arguments are null when the fragment was not built by newInstance; the focus flag then
        // defaults to false.
        if (getArguments() != null && getArguments().getBoolean(FOCUS_SEARCH_EXTRA, false)) {
            searchBox.requestFocus();
        }
        // The colours are applied first, then the list is filled with the current query.
        refresh();
        search(query);
    }

    /** Applies the stored Janus colours. */
    public void refresh() {
        rootView.setBackgroundColor(configRepository.loadJson().getBackgroundColor());
    }

    public void search(CharSequence text) {
        // Null text is stored as an empty query, so query is never null.
        query = text == null ? "" : text;
        adapter.setItems(eventsDao.query(configRepository.buildSearchParams(query)));
    }
}
