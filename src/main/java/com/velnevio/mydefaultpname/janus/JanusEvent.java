package com.velnevio.mydefaultpname.janus;

/**
 * Posted when the Janus config was downloaded again from the settings screen.
 */
public class JanusEvent {
}
