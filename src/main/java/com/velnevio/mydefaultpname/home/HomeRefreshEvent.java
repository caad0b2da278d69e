package com.velnevio.mydefaultpname.home;

/**
 * Posted after an event's home grid is stored again, so the home screen redraws it.
 */
public final class HomeRefreshEvent {
}
