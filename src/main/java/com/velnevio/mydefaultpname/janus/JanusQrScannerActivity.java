/*
 * Runs the camera scanner for QR codes only and turns a scanned URL into event, client and account
 * ids kept in static fields. A good scan shows a progress dialog and queues one unique container
 * download in WorkManager. The resulting ContainerEvent, the later LoginSuccessEvent and the
 * BadgeSelectedEvent error each arrive through event bus subscribers and are moved to the UI
 * thread. The camera runs only between onResume and onPause, and after an error the preview is
 * resumed so scanning can go on.
 */
package com.velnevio.mydefaultpname.janus;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.dispatch.RunnableDispatcher;
import app.login.LoginSuccessEvent;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.container.ContainerEvent;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import events.BadgeSelectedEvent;

import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Scans an event login QR code (EventID, ClientID and AccountID query values), loads that event's
 * container and then logs the account in.
 */
public class JanusQrScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    /**
     * Static, so all three are shared by every instance and readable without one; each good scan
     * overwrites them.
     */
    public static String accountId;
    public static String eventId;
    public static String clientId;

    public ZXingScannerView mScannerView;
    public TextView statusView;
    public ProgressDialog progressDialog;
    public Dialog dialog;
    public boolean loginComplete = false;
    public boolean showPosterId = true;

    @Override
    public void initViews() {
        setContentViewAndBind(R.layout.qrscan);
        mScannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
    }

    @Override
    public void handleResult(Result rawResult) {
        Uri code = Uri.parse(rawResult.getText());
        // Opaque URIs such as mailto: have no query values and getQueryParameter throws on them,
        // so isHierarchical guards each read. Example: "...?EventID=12&ClientID=3&AccountID=9"
        // gives event 12, client 3 and account 9.
        String event = code.isHierarchical() ? code.getQueryParameter("EventID") : null;
        String client = code.isHierarchical() ? code.getQueryParameter("ClientID") : null;
        String account = code.isHierarchical() ? code.getQueryParameter("AccountID") : null;
        // An unrecognised code returns RESULT_OK, which the Janus screen reports as an invalid code.
        if (event == null || client == null || account == null) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        eventId = event;
        clientId = client;
        accountId = account;
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_event_information));
        // Both fields point to the same dialog, so either reference can dismiss it.
        dialog = progressDialog;
        Data input = new Data.Builder().putString("containerEventIdExtra", event).build();
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(ContainerWorkService.class).setInputData(input).build();
        // REPLACE under the name "containerWork" cancels a download still queued from an earlier
        // scan, so only the latest scanned event is loaded.
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, work);
    }

    @Subscribe
    public void onEvent(ContainerEvent containerEvent) {
        // Bus events may arrive off the main thread, so the handling is posted to the UI thread.
        runOnUiThread(new RunnableDispatcher(12, this, containerEvent));
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        // Set before posting, so the runnable already sees the login as complete.
        loginComplete = true;
        runOnUiThread(new ScannerRunnable(this, 1));
    }

    @Subscribe
    public void onEvent(final BadgeSelectedEvent errorEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked because the error can arrive when no dialog was shown or after it was
                // already closed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                statusView.setText(errorEvent.getBadge());
                // Restarts scanning so another code can be tried.
                mScannerView.resumeCameraPreview(JanusQrScannerActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }
}
