package com.velnevio.mydefaultpname.presentations;

import app.ui.secondarymenu.SecondaryMenuListener;

import permissions.CameraPermissionCallback;

/**
 * Takes the action codes of the detail screen's secondary menu buttons. TEAR_SHEET, once the camera
 * is allowed, opens the image cropper for a photo whose result (request code 7) the screen hands to
 * the tear sheet; the screens the other codes open (slides, notes, audio) are not part of the app,
 * so their tap opens nothing.
 */
public final class PresenterSaveTask implements SecondaryMenuListener {
    public static final String TEAR_SHEET = "72";
    public final PresentationDisplayActivity activity;

    public PresenterSaveTask(PresentationDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSelected(String action) {
        if (TEAR_SHEET.equals(action)) {
            activity.requestPermissionsOrRun(new String[] {"android.permission.CAMERA"},
                    new CameraPermissionCallback(null, activity));
        }
    }
}
