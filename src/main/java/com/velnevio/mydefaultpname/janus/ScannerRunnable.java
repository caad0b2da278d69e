/*
 * Runnable with two jobs selected by kind. Kind 0 treats the target as a root view and toggles the
 * header image by its holder's height. Any other kind treats the target as a
 * JanusQrScannerActivity and leaves it for the home screen.
 */
package com.velnevio.mydefaultpname.janus;

import android.view.KeyEvent;
import android.view.View;

import com.velnevio.CASevents.R;

import navigation.MainNavigator;

public final class ScannerRunnable implements Runnable {
    public final int kind;
    public final KeyEvent.Callback target;

    public ScannerRunnable(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                View root = (View)this.target;
                // Hide the header image when there is too little room for it
                if(root.findViewById(R.id.ESImageAndSearchHolder).getHeight() < 150) {
                    root.findViewById(R.id.eventScribeImage).setVisibility(View.GONE);
                } else {
                    root.findViewById(R.id.eventScribeImage).setVisibility(View.VISIBLE);
                }
                break;
            default:
                JanusQrScannerActivity scanner = (JanusQrScannerActivity)this.target;
                if(scanner.dialog != null && scanner.dialog.isShowing()) {
                    scanner.dialog.dismiss();
                }

                MainNavigator.getInstance();
                scanner.startActivity(MainNavigator.getInstance().homeIntent(scanner));
                scanner.finish();
        }

    }
}
