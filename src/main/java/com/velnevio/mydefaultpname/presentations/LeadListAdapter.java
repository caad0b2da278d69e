package com.velnevio.mydefaultpname.presentations;

import app.posters.notes.ContentSyncTask;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;

import java.util.concurrent.Callable;

/**
 * Fetches the versioned slide data of the screen's presentation (kind 0: the presentation screen's, 1: the
 * check-in scanner's); true when it was stored.
 */
public final class LeadListAdapter implements Callable<Boolean> {
    public final BaseActivity activity;
    public final int kind;

    public LeadListAdapter(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        Presentation presentation = kind == 1 ? ((CheckInScannerActivity) activity).getPresentation()
                : ((PresentationDisplayActivity) activity).presentation;
        ContentSyncTask slides = new ContentSyncTask(presentation.getId(), activity.getConference2());
        return slides.isFaqReady() && slides.downloadFaqFile();
    }
}
