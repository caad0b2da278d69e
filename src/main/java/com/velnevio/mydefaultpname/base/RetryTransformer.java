package com.velnevio.mydefaultpname.base;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import events.RefreshScheduleEvent;

/** Posted to the UI thread by refreshOnUiThread: asks for a schedule refresh. */
final class RetryTransformer implements Runnable {
    private final Activity activity;

    RetryTransformer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            EventBus.getDefault().post(new RefreshScheduleEvent());
        }
    }
}
