package com.velnevio.mydefaultpname.container;

/**
 * Asks the container screens to reload their content.
 */
public class ContainerRefreshEvent {
}
