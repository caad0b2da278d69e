package com.velnevio.mydefaultpname.janus;

/**
 * Posted when the Janus data was downloaded again; the Janus screen then reloads its look and lists.
 */
public class LogoutEvent {
}
