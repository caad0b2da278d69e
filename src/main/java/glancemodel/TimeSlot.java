package glancemodel;

/** One hour column of the glance grid (by its start time), or the day and hour labels an item starts in. */
public class TimeSlot {
    public String dayLabel;
    public String hourLabel;
    public long startMillis;

    public TimeSlot(String dayLabel, String hourLabel) {
        this.dayLabel = dayLabel;
        this.hourLabel = hourLabel;
    }

    public TimeSlot(long startMillis) {
        this.startMillis = startMillis;
    }
}
