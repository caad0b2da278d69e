package com.velnevio.mydefaultpname.glance;

/** Turns a presentation's UNIX time in seconds into the milliseconds that the glance grid's calendars take. */
public class TimeConverter {

    public long convert(long unixSeconds) {
        return unixSeconds * 1000L;
    }
}
