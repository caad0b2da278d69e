package com.velnevio.mydefaultpname.presentations;

import app.ui.secondarymenu.SecondaryMenuListener;

/**
 * Takes the action codes of the detail screen's secondary menu buttons. The screens those codes
 * open (slides, notes, audio) are not part of the app, so a tap opens nothing.
 */
public final class PresenterSaveTask implements SecondaryMenuListener {
    public final PresentationDisplayActivity activity;

    public PresenterSaveTask(PresentationDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSelected(String action) {
    }
}
