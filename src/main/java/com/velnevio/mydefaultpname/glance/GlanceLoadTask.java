/*
 * Loads the conference's presentations off the main thread and lays them out on the activity's
 * GlanceView. onPreExecute shows the loading indicator, doInBackground applies room and build-code
 * filters, with intent extras taking precedence over settings, and turns each presentation into a
 * GlanceItem with times and labels. onPostExecute then fills the view's rooms, per-day time
 * ranges, hit lists and hourly time slots, shows the view and date list, and posts a scroll to the
 * selected date. The activity fields presentations, dates, roomsFiltered and glanceItems carry
 * results between the steps.
 */
package com.velnevio.mydefaultpname.glance;

import runnables.ScrollToDateRunnable;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.c_2;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.google.android.exoplayer2.ui.p_2;
import com.nostra13.universalimageloader.core.i_2;

import app.glance.GlanceActionListener;

import glancemodel.GlanceHit;
import glancemodel.GlanceItem;
import glancemodel.TimeRange;
import glancemodel.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class GlanceLoadTask extends AsyncTask<Void, Void, List<GlanceItem>> {
    private static final String KEY_ROOM_FILTER = "roomFilter";
    private static final String KEY_BUILD_CODE_FILTER = "buildCodeFilter";

    public final GlanceActivity activity;

    public GlanceLoadTask(GlanceActivity glanceActivity) {
        activity = glanceActivity;
    }

    @Override
    public final void onPreExecute() {
        // Hides the glance view, date list and spacer until onPostExecute shows them again.
        activity.loading.setVisibility(View.VISIBLE);
        activity.glanceView.setVisibility(View.GONE);
        activity.dateRecycler.setVisibility(View.GONE);
        activity.spacer.setVisibility(View.GONE);
    }

    @Override
    public final List<GlanceItem> doInBackground(Void... params) {
        PresentationDao glancePresDao = new PresentationDao(
                activity.getApplicationContext(), activity.getConference());

        // The extras value replaces the setting only when extras are present, non-empty and hold
        // the key.
        String filterRooms = activity.getSettings().getGlanceRooms();
        if (activity.extras != null && !activity.extras.isEmpty()
                && activity.extras.containsKey(KEY_ROOM_FILTER)) {
            filterRooms = activity.extras.getString(KEY_ROOM_FILTER);
        }
        // Recorded on the activity so onPostExecute can pass it to the view.
        activity.roomsFiltered = !filterRooms.isEmpty();

        String buildFilterCode = activity.getSettings().getGlanceBuildCodeFilter();
        if (activity.extras != null && !activity.extras.isEmpty()
                && activity.extras.containsKey(KEY_BUILD_CODE_FILTER)) {
            buildFilterCode = activity.extras.getString(KEY_BUILD_CODE_FILTER);
        }

        i_2 filter = new i_2();
        filter.b = activity.getConference().getEventId();
        filter.c = glancePresDao;
        // Each filter string is split on "@@@" into a list only when c_2.F accepts it.
        if (c_2.F(filterRooms)) {
            filter.f = Arrays.asList(filterRooms.split("@@@"));
        }
        if (c_2.F(buildFilterCode)) {
            filter.h = Arrays.asList(buildFilterCode.split("@@@"));
        }

        // The result is kept on the activity and also walked below to build the items.
        activity.presentations = filter.f(2).n();
        List<PresentationData> presentations = activity.presentations;
        List<GlanceItem> glanceItems = new ArrayList<>(presentations.size());
        Calendar calendar = Calendar.getInstance();

        PresentationData presData;
        for(int i = 0, s = presentations.size(); i < s; i++) {
            presData = presentations.get(i);
            final String presId = presData.getId();
            final String trackBG = presData.getTrackBG();
            final String trackFG = presData.getTrackFG();
            final String presTitle = presData.getNumber() + ". " + presData.getTitle();
            final String presRoom = presData.getRoom();
            // Start and end come as UNIX strings and pass through the activity's timeConverter; a
            // non-numeric value makes Long.parseLong throw and fails the task.
            final long start = activity.timeConverter.convert(Long.parseLong(presData.getStartUNIX()));
            final long end = activity.timeConverter.convert(Long.parseLong(presData.getEndUNIX()));
            final boolean isBookmarked = c_2.E(presData.getBookmarked());

            GlanceItem item = new GlanceItem();
            // Each item gets its own formatters. "h:mm a" gives labels like "9:00 AM", and "EEEE,
            // MMMM dd" gives labels like "Tuesday, March 05".
            SimpleDateFormat timeFormat = item.timeFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            SimpleDateFormat dayFormat = item.dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
            item.position = -1;
            item.id = presId;
            item.bookmarked = isBookmarked;
            item.room = presRoom;
            item.title = presTitle;
            item.trackBG = trackBG;
            item.trackFG = trackFG;
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(start);
            item.startMillis = start;
            item.endMillis = end;
            item.startCalendar = startCalendar;
            // Labels refer to the start of the hour the presentation begins in
            Calendar hourCalendar = (Calendar) startCalendar.clone();
            hourCalendar.set(Calendar.MINUTE, 0);
            String hourLabel = item.hourLabel = timeFormat.format(hourCalendar.getTime());
            String dayLabel = item.dayLabel = dayFormat.format(hourCalendar.getTime());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(end);
            item.endCalendar = endCalendar;
            item.timeSlot = new TimeSlot(dayLabel, hourLabel);
            glanceItems.add(item);

            // Adds one formatted date per presentation to activity.dates, the source of the date
            // list built in onPostExecute.
            calendar.setTimeInMillis(activity.timeConverter.convert(Long.parseLong(presData.getStartUNIX())));
            activity.dates.add(activity.dateFormat.format(calendar.getTime()));
        }
        return glanceItems;
    }

    @Override
    public final void onPostExecute(List<GlanceItem> glanceItems) {
        // A cancelled task updates nothing, so the loading indicator stays visible.
        if (isCancelled()) {
            return;
        }

        activity.glanceItems = glanceItems;
        // With no items the view state is left as it was, but the view and date list are still
        // shown below.
        if (glanceItems.size() > 0) {
            // The room filter is read again in the same way as in doInBackground, which kept only
            // the flag and not the list.
            String filterRooms = activity.getSettings().getGlanceRooms();
            if (activity.extras != null && !activity.extras.isEmpty()
                    && activity.extras.containsKey(KEY_ROOM_FILTER)) {
                filterRooms = activity.extras.getString(KEY_ROOM_FILTER);
            }
            List<String> selectedRoomsFilter = Collections.emptyList();
            if (c_2.F(filterRooms)) {
                selectedRoomsFilter = Arrays.asList(filterRooms.split("@@@"));
            }

            GlanceView glanceView = activity.glanceView;
            List<GlanceItem> items = activity.glanceItems;
            glanceView.items = items;
            glanceView.roomsFiltered = activity.roomsFiltered;
            Set rooms = glanceView.rooms;
            // When a filter is set, its rooms form the room set even if they have no
            // presentations; otherwise the rooms are taken from the items below.
            if (selectedRoomsFilter.size() > 0) {
                rooms.addAll(selectedRoomsFilter);
            }

            LinkedHashMap dayRanges = glanceView.dayRanges;
            Calendar dayCalendar = glanceView.calendar;
            for (int i = 0; i < items.size(); i++) {
                GlanceItem item = items.get(i);
                // The first item of a day sets the range start to its start hour; later items of
                // that day only extend the end.
                if (dayRanges.get(item.dayLabel) == null) {
                    dayCalendar.setTimeInMillis(item.startMillis);
                    dayCalendar.set(Calendar.MINUTE, 0);
                    long dayStart = dayCalendar.getTimeInMillis();
                    // Round the end up to the next full hour
                    dayCalendar.setTimeInMillis(item.endMillis);
                    // A 10:15 end becomes 11:00, while 10:00 stays as it is.
                    if (dayCalendar.get(Calendar.MINUTE) > 0) {
                        dayCalendar.add(Calendar.HOUR, 1);
                        dayCalendar.set(Calendar.MINUTE, 0);
                    }
                    long dayEnd = dayCalendar.getTimeInMillis();
                    dayRanges.put(item.dayLabel, new TimeRange(dayStart, dayEnd));
                } else {
                    TimeRange range = (TimeRange) dayRanges.get(item.dayLabel);
                    // Round the end up to the next full hour
                    dayCalendar.setTimeInMillis(item.endMillis);
                    if (dayCalendar.get(Calendar.MINUTE) > 0) {
                        dayCalendar.add(Calendar.HOUR, 1);
                        dayCalendar.set(Calendar.MINUTE, 0);
                    }
                    long dayEnd = dayCalendar.getTimeInMillis();
                    // The end never shrinks, so the day covers the latest end seen.
                    if (dayEnd < range.end) {
                        dayEnd = range.end;
                    }
                    dayRanges.put(item.dayLabel, new TimeRange(range.start, dayEnd));
                }

                if (selectedRoomsFilter.size() == 0) {
                    rooms.add(item.room);
                }
                // Each item gets two separate GlanceHit objects, one in the view's flat hit list
                // and one in its room's list, which the gesture listener collects for taps.
                HashMap roomHits = glanceView.roomHits;
                List roomList;
                if (roomHits.containsKey(item.room)) {
                    roomList = (List) roomHits.get(item.room);
                } else {
                    roomList = new ArrayList<>();
                    roomHits.put(item.room, roomList);
                }
                glanceView.hits.add(new GlanceHit(item));
                roomList.add(new GlanceHit(item));
            }

            // One time slot per hour of every day's range
            ArrayList timeSlots = glanceView.timeSlots;
            Iterator iterator = dayRanges.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                TimeRange range = (TimeRange) entry.getValue();
                // The range length is truncated to whole hours; 9:00 to 12:00 gives slots for 9,
                // 10 and 11.
                int hours = (int) TimeUnit.MILLISECONDS.toHours(range.end - range.start);
                dayCalendar.setTimeInMillis(range.start);
                for (int i = 0; i < hours; i++) {
                    timeSlots.add(new TimeSlot(dayCalendar.getTimeInMillis()));
                    dayCalendar.add(Calendar.HOUR, 1);
                }
            }
            // roomCount also sets the gesture listener's vertical fling bound.
            glanceView.roomCount = rooms.size();
            glanceView.timeSlotCount = timeSlots.size();
            glanceView.invalidate();
        }

        activity.loading.setVisibility(View.GONE);
        activity.glanceView.setVisibility(View.VISIBLE);
        // Setting the action listener turns on tap handling in GlanceGestureListener.
        activity.glanceView.actionListener = new GlanceActionListener(activity, 21);
        activity.dateRecycler.setVisibility(View.VISIBLE);

        // A copy of the activity's dates; the same list goes to the adapter and to
        // DateSelectionListener.
        List<String> dates = new ArrayList<>(activity.dates.size());
        dates.addAll(activity.dates);

        p_2 dateAdapter = new p_2();
        dateAdapter.e = dates;
        dateAdapter.f = activity.selectedDateIndex;
        dateAdapter.d();
        activity.dateAdapter = dateAdapter;
        activity.dateRecycler.setAdapter(activity.dateAdapter);
        activity.dateAdapter.g = new DateSelectionListener(activity, dates);

        activity.spacer.setVisibility(View.VISIBLE);

        // Posting runs the scroll after this callback returns, once the adapter is attached to the
        // recycler.
        new Handler().post(new ScrollToDateRunnable(activity, 18));
    }
}
