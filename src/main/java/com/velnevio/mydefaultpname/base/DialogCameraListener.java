package com.velnevio.mydefaultpname.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** "Yes" on the camera-disabled dialog: opens this app's system settings to turn the camera on. */
final class DialogCameraListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    DialogCameraListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
