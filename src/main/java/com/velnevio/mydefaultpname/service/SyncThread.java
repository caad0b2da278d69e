package com.velnevio.mydefaultpname.service;

import androidx.room.l_2;

/** Runs one sync step of a conference syncer on its own thread; kind 0 starts the event-info sync. */
public class SyncThread extends Thread {
    private final l_2 syncer;
    private final int kind;

    public SyncThread(l_2 syncer, int kind) {
        this.syncer = syncer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            syncer.q();
        }
    }
}
