/*
 * Queries the stored events of one container that have a non-null, non-empty filter code, ordered
 * by bucket, and shows one row per distinct filter code. The codes list and the adapter's names
 * are appended together, so they stay index-aligned. onItemClick maps a tapped position straight
 * back to its code and hands it on under the "eventFilterCodeExtra" key that
 * ContainerSearchActivity reads.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The buckets of the container's events (each event's eventBucket, keyed by its filter code), one row each;
 * a tap lists the bucket's events (ContainerSearchActivity).
 */
public class BucketListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Distinct filter codes in first-seen order; row i of the list shows the label for
     * codes.get(i), and onItemClick relies on that.
     */
    public final List<String> codes = new ArrayList<String>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QueryParams params = new QueryParams();
        // The app's container, as the splash loads it.
        params.addEquals("janusEventId", "20825");
        // Null and empty codes are both excluded, so every row has a real code to filter by on the
        // next screen.
        params.notNull("eventFilterCode");
        params.addNotEquals("eventFilterCode", "");
        params.orderBy("eventBucket");
        List<String> names = new ArrayList<String>();
        for (AppInfo event : (List<AppInfo>) new AppDataDao(this, 8).query(params)) {
            // Only the first event seen for each code adds a row. Because results are ordered by
            // eventBucket, that is the event whose bucket sorts first among those sharing the
            // code.
            if (!codes.contains(event.getEventFilterCode())) {
                codes.add(event.getEventFilterCode());
                // The label is the event's bucket when the check on it passes, and the filter code
                // otherwise.
                names.add(com.bumptech.glide.c_2.F(event.getEventBucket()) ? event.getEventBucket() : event.getEventFilterCode());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.container_select_row, R.id.list_content, names));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the target class, the extra key and the tapped code to the helper; the key must
        // match the one ContainerSearchActivity reads.
        android.support.v4.media.b_2.v(this, ContainerSearchActivity.class, "eventFilterCodeExtra", codes.get(position));
    }
}
