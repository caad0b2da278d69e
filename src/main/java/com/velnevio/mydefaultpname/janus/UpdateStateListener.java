package com.velnevio.mydefaultpname.janus;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Shows the install bar on the Janus screen once a flexible update has finished downloading.
 */
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final JanusLoadActivity activity;

    public UpdateStateListener(JanusLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            JanusLoadActivity.showUpdateSnackbar(activity);
        }
    }
}
