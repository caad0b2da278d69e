/*
 * Reacts to a granted permission by opening the login QR scanner from the stored activity when
 * kind is 1. Other kinds do nothing here.
 */
package app.login;

import android.content.Intent;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;

import permissions.PermissionCallback;

/** Runs once the camera is allowed; kind 1 opens the QR login scanner. */
public final class ScanPermissionCallback implements PermissionCallback {
    public final BaseActivity activity;
    public final int kind;

    public ScanPermissionCallback(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        if (kind == 1) {
            // The activity serves as the Intent's context, so the scanner starts from that
            // activity.
            activity.startActivity(new Intent(activity, LoginScannerActivity.class));
        }
    }
}
