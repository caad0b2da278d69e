package com.google.android.exoplayer2.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The glance screen's date strip: one row per date in e, the row at index f marked as selected. A tap on a
 * row hands the row (its tag is its index) to g. d() redraws the rows.
 */
public class p_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> e;
    public int f;
    public View.OnClickListener g;

    public void d() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(e.get(position));
        row.setTag(position);
        boolean selected = position == f;
        row.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        row.setBackgroundColor(selected ? 0xFF2A63B8 : Color.TRANSPARENT);
        row.setOnClickListener(g);
    }

    @Override
    public int getItemCount() {
        return e == null ? 0 : e.size();
    }
}
