package com.velnevio.mydefaultpname.account;

import errors.ConferenceUserError;

/** Posted when the account's lock data carries an error for the event with eventId. */
public class AccountErrorEvent {

    public final ConferenceUserError error;
    public final String eventId;

    public AccountErrorEvent(ConferenceUserError error, String eventId) {
        this.error = error;
        this.eventId = eventId;
    }
}
