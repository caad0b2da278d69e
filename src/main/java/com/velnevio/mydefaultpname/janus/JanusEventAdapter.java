/*
 * Shows a RecyclerView list of Janus events, each row holding a title and a subhead. setItems
 * swaps in the list and redraws every row. On bind, each row's click posts that event's id on the
 * EventBus.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;

import events.DismissDialogEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of Janus events (name and icon text). Tapping a row asks the Janus screen to load that
 * event.
 */
public class JanusEventAdapter extends RecyclerView.Adapter<JanusEventAdapter.Row> {
    /**
     * A raw List whose items must be JanusAppData, since onBindViewHolder casts each one.
     */
    public List items = new ArrayList();

    public void setItems(List rows) {
        // A null list becomes an empty one, so getItemCount never calls size() on null. Any other
        // list is kept by reference and not copied.
        items = rows == null ? new ArrayList() : rows;
        notifyDataSetChanged();
    }

    /** The Janus screen takes the event id, shows its loading dialog and loads that event's container. */
    public static void openEvent(JanusAppData event) {
        EventBus.getDefault().post(new DismissDialogEvent(event.getEventId()));
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // A non-JanusAppData item throws ClassCastException here.
        final JanusAppData event = (JanusAppData) items.get(position);
        row.title.setText(event.getEvent());
        row.subhead.setText(event.getIconText());
        // A recycled row gets a new listener on each bind, so a tap opens the event now shown in
        // that row.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEvent(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subhead;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.row_title_tv);
            subhead = view.findViewById(R.id.row_subhead_tv);
        }
    }
}
