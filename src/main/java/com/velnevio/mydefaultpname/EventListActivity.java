/*
 * Shows the stored events of one container at once, then enqueues a ContainerWorkService load of
 * the same container so the list can refresh when the load reports back. Replies arrive over
 * EventBus while the activity is started. A type 2 ContainerEvent for the shown container
 * re-queries and redraws the list, and any other ContainerEvent is launched. A BadgeSelectedEvent
 * shows its text as a toast. Tapping a row enqueues the same unique work for that event's ID and
 * shows a progress dialog, which every reply and onStop dismiss.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.container.ContainerWorkService;

import events.BadgeSelectedEvent;

import navigation.PresentationNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of a container, as stored by ContainerWorkService. The list is refreshed from the
 * server on start; tapping an event loads it the same way, and its ContainerEvent opens it.
 */
public class EventListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent key for the container ID; without it onCreate falls back to the default container.
     */
    public static final String CONTAINER_ID_EXTRA = "containerIdExtra";

    /**
     * The shown container; never null after onCreate because of the fallback, which onEvent relies
     * on when it calls equals on it.
     */
    public String containerId;
    /**
     * Rows in adapter order, rebuilt by each showEvents call; onItemClick indexes it by position.
     */
    public final List<AppInfo> events = new ArrayList<AppInfo>();
    /**
     * The open loading dialog, or null; dismissProgress resets it to null so a later tap starts
     * from a clean state.
     */
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_select);
        containerId = getIntent().getStringExtra(CONTAINER_ID_EXTRA);
        if (containerId == null) {
            containerId = "20825";
        }
        ListView listView = findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);
        // Stored rows show first, so the list is not empty while the network load runs.
        showEvents();
        loadContainer(containerId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // Dismissed here because, once unregistered, no reply can arrive to close the dialog.
        dismissProgress();
        super.onStop();
    }

    @SuppressWarnings("unchecked")
    public void showEvents() {
        QueryParams params = new QueryParams();
        params.addEquals("janusEventId", containerId);
        params.orderBy("eventName");
        // A null result leaves an empty list rather than failing.
        List<AppInfo> stored = (List<AppInfo>) new AppDataDao(this, 8).query(params);
        events.clear();
        List<String> names = new ArrayList<String>();
        if (stored != null) {
            for (AppInfo event : stored) {
                events.add(event);
                // Rows with no name show the event ID instead.
                names.add(event.getEventName() != null ? event.getEventName() : event.getEventID());
            }
        }
        ListView listView = findViewById(android.R.id.list);
        // A new adapter on each call replaces the old rows entirely, matching the rebuilt events
        // list.
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.container_select_row, R.id.list_content, names));
    }

    // Same unique work as the splash uses, so a newer load replaces a pending one.
    public void loadContainer(String id) {
        // The container or event ID travels to the worker as input data under
        // "containerEventIdExtra".
        Data input = new Data.Builder().putString("containerEventIdExtra", id).build();
        WorkManager.getInstance(this).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(ContainerWorkService.class).setInputData(input).build());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo event = events.get(position);
        // Closes any earlier dialog first, so repeated taps leave only one on screen.
        dismissProgress();
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_event_information));
        // A tapped event goes through the same worker as the container; the reply decides whether
        // the list refreshes or the event opens.
        loadContainer(event.getEventID());
    }

    public void gotoSettings(View view) {
        PresentationNavigator.openSettings(this, 1);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContainerEvent containerEvent) {
        // Every reply ends the wait, whichever branch follows.
        dismissProgress();
        // The list itself was reloaded: show it here rather than opening a second list.
        if (containerEvent.type == 2 && containerId.equals(containerEvent.containerId)) {
            showEvents();
            return;
        }
        // Any other reply, including a type 2 for a different container, is launched from this
        // activity with false as its flag.
        containerEvent.launch(this, false);
    }

    // A load that failed (e.g. no internet for the event) ends the wait with its message.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BadgeSelectedEvent message) {
        dismissProgress();
        // The event's badge text is the message shown.
        Toast.makeText(this, message.badge, Toast.LENGTH_LONG).show();
    }
}
