/*
 * Lists the stored events of one container whose filter code equals the "eventFilterCodeExtra"
 * extra, sorted by event name. The events list and the adapter's names are filled in the same
 * loop, so a tapped position indexes both. A tap hands that event's ID to EventLoader, which does
 * the loading.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.database.QueryParams;
import app.tasks.AppDataDao;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.apps.AppInfo;

import events.EventLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The container's events whose filter code is "eventFilterCodeExtra", by name; a tap loads the event, which
 * the tile wall below then opens.
 */
public class ContainerSearchActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Events in display order, parallel to the adapter's names; onItemClick indexes it by list
     * position.
     */
    public final List<AppInfo> events = new ArrayList<AppInfo>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QueryParams params = new QueryParams();
        // The app's container, as the splash loads it.
        params.addEquals("janusEventId", "20825");
        // The key must match the one BucketListActivity sends with the tapped code.
        params.addEquals("eventFilterCode", getIntent().getStringExtra("eventFilterCodeExtra"));
        params.orderBy("eventName");
        List<String> names = new ArrayList<String>();
        // The results are cast unchecked to AppInfo rows; the suppression on onCreate covers this
        // cast.
        for (AppInfo event : (List<AppInfo>) new AppDataDao(this, 8).query(params)) {
            events.add(event);
            names.add(event.getEventName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.container_select_row, R.id.list_content, names));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fresh loader is made for each tap, and nothing here waits for or tracks its result.
        new EventLoader(this, events.get(position).getEventID()).load();
    }
}
