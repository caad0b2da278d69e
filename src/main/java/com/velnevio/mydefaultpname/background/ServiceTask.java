package com.velnevio.mydefaultpname.background;

/**
 * One job of BackgroundServiceWorkManager: it says whether it is due, and then runs.
 */
public interface ServiceTask {
    boolean shouldExecute();

    void execute();
}
