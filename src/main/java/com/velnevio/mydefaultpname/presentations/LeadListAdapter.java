package com.velnevio.mydefaultpname.presentations;

import app.posters.notes.ContentSyncTask;

import java.util.concurrent.Callable;

/** Fetches the versioned slide data of the screen's presentation; true when it was stored. */
public final class LeadListAdapter implements Callable<Boolean> {
    public final PresentationDisplayActivity activity;
    public final int kind;

    public LeadListAdapter(PresentationDisplayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        ContentSyncTask slides = new ContentSyncTask(activity.presentation.getId(), activity.getConference2());
        return slides.isFaqReady() && slides.downloadFaqFile();
    }
}
