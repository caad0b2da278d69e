package glancemodel;

/** A day's span in the glance grid, from the start of its first hour to the end of its last. */
public class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
