package app.time;

/** The event's UTC offset in hours (the config's uto), applied to the times a feed gives. */
public final class TimeOffset {
    public final int hours;

    public TimeOffset(int hours) {
        this.hours = hours;
    }
}
