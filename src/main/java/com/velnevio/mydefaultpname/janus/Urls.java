package com.velnevio.mydefaultpname.janus;

/**
 * The urls section of the Janus JSON; updateTimer is in seconds.
 */
public class Urls {
    private String eventEndpoint;
    private long updateTimer;

    public String getEventEndpoint() {
        return eventEndpoint;
    }

    public void setEventEndpoint(String eventEndpoint) {
        this.eventEndpoint = eventEndpoint;
    }

    public long getUpdateTimer() {
        return updateTimer;
    }

    public void setUpdateTimer(long updateTimer) {
        this.updateTimer = updateTimer;
    }
}
