/*
 * Hosts the glance grid and the day strip above it. onCreate inflates the layout, finds the
 * loading view, spacer, GlanceView and a horizontal RecyclerView for the days, and starts
 * GlanceLoadTask with this activity. The public fields (presentations, items, dates,
 * selectedDateIndex, dateAdapter) are shared state that the load task and DateSelectionListener
 * read and write. dateFormat must produce the same strings for the strip and for
 * GlanceView.scrollToDate.
 */
package com.velnevio.mydefaultpname.glance;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.p_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import glancemodel.GlanceItem;

import java.text.SimpleDateFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * "At a glance": the event's timed presentations in a grid of rooms by hours (GlanceLoadTask loads it), with a
 * strip of the days above it. A tap on a presentation opens it.
 */
public class GlanceActivity extends BaseActivity {
    public View loading;
    public View spacer;
    public GlanceView glanceView;
    public RecyclerView dateRecycler;
    public Bundle extras;
    public List<PresentationData> presentations;
    public List<GlanceItem> glanceItems;
    public boolean roomsFiltered;
    /**
     * The LinkedHashSet keeps the days in insertion order and drops duplicates.
     * DateSelectionListener indexes a list of these strings.
     */
    public final Set<String> dates = new LinkedHashSet<>();
    /**
     * DateSelectionListener passes this format to scrollToDate, which matches columns by comparing
     * formatted strings. Both sides must therefore use this one instance.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
    public final TimeConverter timeConverter = new TimeConverter();
    /**
     * selectedDateIndex is an index into the date list, set from the tapped row's tag.
     */
    public int selectedDateIndex;
    public p_2 dateAdapter;

    @Override
    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glance);
        loading = findViewById(R.id.loading);
        spacer = findViewById(R.id.spacer);
        glanceView = findViewById(R.id.glanceView);
        dateRecycler = findViewById(R.id.dateRecycler);
        dateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        extras = getIntent().getExtras();
        // The task is started last, after every view field is assigned, because it receives this
        // activity.
        new GlanceLoadTask(this).execute();
    }

    /**
     * These wrappers expose the BaseActivity getters under plain names for the load task.
     */
    public Conference getConference() {
        return getConference2();
    }

    public SettingsInfo getSettings() {
        return getSettingsInfo2();
    }
}
