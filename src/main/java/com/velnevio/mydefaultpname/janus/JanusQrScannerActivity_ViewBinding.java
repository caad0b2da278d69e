/*
 * Attaches JanusQrScannerActivity's scanner view and status text view by id, and detaches them on
 * unbind.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class JanusQrScannerActivity_ViewBinding implements Unbinder {
    public JanusQrScannerActivity target;

    /**
     * findRequiredViewAsType throws if either id is missing or its view has another type.
     */
    public JanusQrScannerActivity_ViewBinding(JanusQrScannerActivity janusQrScannerActivity, View view) {
        this.target = janusQrScannerActivity;
        janusQrScannerActivity.mScannerView = Utils.findRequiredViewAsType(view, R.id.scanner_view, "field 'mScannerView'", ZXingScannerView.class);
        janusQrScannerActivity.statusView = Utils.findRequiredViewAsType(view, R.id.status_view, "field 'statusView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        JanusQrScannerActivity janusQrScannerActivity = this.target;
        if (janusQrScannerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the null check at the start makes any second
        // call throw.
        this.target = null;
        janusQrScannerActivity.mScannerView = null;
        janusQrScannerActivity.statusView = null;
    }
}
