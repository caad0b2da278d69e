/*
 * Callbacks owned by JanusLoadActivity. The activity-result handler shows an invalid QR code
 * alert. The Play Tasks success listener, given update info that passes its checks, stores that
 * info on the activity, registers the activity's network listener and launches the update intent
 * for a result.
 */
package com.velnevio.mydefaultpname.janus;

import android.app.AlertDialog;
import android.content.IntentSender;

import com.velnevio.CASevents.R;
import com.google.android.gms.tasks.OnSuccessListener;

import app.data.dao.DismissDialogListener;
import ed.n_2;
import logging.ErrorLogger;

public final class ResolvableResultHandler implements androidx.activity.result.ActivityResultCallback, OnSuccessListener {
    public final JanusLoadActivity activity;

    public ResolvableResultHandler(JanusLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult)activityResult;
        int defaultValue = JanusLoadActivity.DEFAULT_VALUE;
        JanusLoadActivity activity = this.activity;
        // -1 is Activity.RESULT_OK, so the alert appears only on that result code, and other codes
        // return silently.
        if(result.getResultCode() == -1) {
            String message = activity.getString(R.string.invalid_qr_code);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if(message != null) {
                builder.setMessage(message);
            }

            builder.setPositiveButton(activity.getString(R.string.button_ok), new DismissDialogListener(4));
            builder.show();
        }
    }

    @Override
    public void onSuccess(Object result) {
        JanusLoadActivity activity = this.activity;
        ed.a_2 updateInfo = (ed.a_2)result;
        int defaultValue = JanusLoadActivity.DEFAULT_VALUE;
        if(updateInfo.a == 2 && updateInfo.a(n_2.a()) != null) {
            // Stored before the launch so the following block reads the same info back from the
            // activity; its later null checks repeat the checks made here.
            activity.appUpdateInfo = updateInfo;
            try {
                UpdateStateListener listener = activity.networkListener;
                if(listener != null) {
                    ed.e_2 registry = activity.appUpdateManager;
                    // The listener is handed to the manager while holding the manager's monitor,
                    // and only when the activity holds one.
                    synchronized (registry) {
                        registry.b.a(listener);
                    }
                }

                ed.e_2 manager = activity.appUpdateManager;
                ed.a_2 info = activity.appUpdateInfo;
                int requestCode = activity.expectedRequestCode;
                n_2 options = n_2.a();
                // Start the update flow only once per update info
                if(info != null && info.a(options) != null && !info.j) {
                    // Marking j before launching means a SendIntentException still leaves the info
                    // marked, so the flow is not retried with it; the exception is only logged.
                    info.j = true;
                    activity.startIntentSenderForResult(info.a(options).getIntentSender(), requestCode, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException exception) {
                ErrorLogger.log();
            }
        }
    }
}
