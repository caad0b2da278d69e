package com.velnevio.mydefaultpname.account;

/** Posted when the logout clean-up of an event has finished. */
public class PresenterSaveTask {
    public final String eventId;

    public PresenterSaveTask(String eventId) {
        this.eventId = eventId;
    }
}
