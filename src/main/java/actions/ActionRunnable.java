/*
 * Bridges a permission grant to a Runnable. onGranted simply calls run, so the same object serves
 * as either callback, and run acts by kind.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;

import permissions.PermissionCallback;

/**
 * Runs once a permission is granted. Kind 6 opens the Janus QR scanner through the activity's
 * result launcher.
 */
public final class ActionRunnable implements PermissionCallback, Runnable {
    public final int kind;
    public final Activity activity;
    public final Object target;

    public ActionRunnable(int kind, Activity activity, Object target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onGranted() {
        run();
    }

    @Override
    public void run() {
        // Every other kind does nothing. For kind 6 the target must be an ActivityResultLauncher
        // of Intent, or the cast throws.
        if (kind == 6) {
            ((ActivityResultLauncher<Intent>) target).launch(new Intent(activity, JanusQrScannerActivity.class));
        }
    }
}
