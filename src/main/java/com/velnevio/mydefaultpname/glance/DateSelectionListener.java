package com.velnevio.mydefaultpname.glance;

import android.view.View;

import java.util.List;

/** A tap on a date in the date strip selects that date and scrolls the grid to its first hour. */
public class DateSelectionListener implements View.OnClickListener {
    public final GlanceActivity activity;
    public final List<String> dates;

    public DateSelectionListener(GlanceActivity activity, List<String> dates) {
        this.activity = activity;
        this.dates = dates;
    }

    @Override
    public void onClick(View row) {
        activity.selectedDateIndex = (Integer) row.getTag();
        activity.dateAdapter.f = activity.selectedDateIndex;
        activity.dateAdapter.d();
        activity.glanceView.scrollToDate(activity.dateFormat, dates.get(activity.selectedDateIndex));
    }
}
