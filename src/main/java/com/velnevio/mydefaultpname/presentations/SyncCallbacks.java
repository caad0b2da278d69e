package com.velnevio.mydefaultpname.presentations;

import io.reactivex.rxjava3.functions.Consumer;

import java.sql.SQLException;

import logging.ErrorLogger;

/**
 * The results of the slide data fetch on the detail screen: kind 0 reloads the stored
 * presentation after a fetch that stored new data, kind 1 logs a failed fetch.
 */
public final class SyncCallbacks implements Consumer<Object> {
    public final PresentationDisplayActivity activity;
    public final int kind;

    public SyncCallbacks(PresentationDisplayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) throws SQLException {
        if (kind == 1) {
            ErrorLogger.log();
        } else if (Boolean.TRUE.equals(result)) {
            activity.presentationStore.presentationDataDao.refresh(activity.presentation.getPresentationData());
        }
    }
}
