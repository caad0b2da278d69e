package glancemodel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** One presentation in the glance grid: its room, title, track colours and times, with its day and hour labels. */
public class GlanceItem {
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dayFormat;
    public int position;
    public String id;
    public boolean bookmarked;
    public String room;
    public String title;
    public String trackBG;
    public String trackFG;
    public long startMillis;
    public long endMillis;
    public Calendar startCalendar;
    public Calendar endCalendar;
    public String hourLabel;
    public String dayLabel;
    public TimeSlot timeSlot;
}
