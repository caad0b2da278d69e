package com.velnevio.mydefaultpname.service;

/**
 * Base of the foreground intent services that fetch an event's data.
 */
public abstract class RetrieveData extends BaseIntentService {
    public RetrieveData() {
        super("RetrieveData");
    }
}
