/*
 * Submit listener for the create-account button. It drops clicks within 1000 ms of the last
 * accepted one and detaches itself from the view before submitting.
 */
package app.login;

import android.os.SystemClock;
import android.view.View;

import java.io.UnsupportedEncodingException;

public final class DebouncedSubmitListener implements View.OnClickListener {
    public final CreateAccountScreen screen;

    public DebouncedSubmitListener(CreateAccountScreen screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // E.g. last accepted at 5000 ms, a click at 5800 gives 800 < 1000 and is dropped.
        if (SystemClock.elapsedRealtime() - this.screen.lastClickTime < 1000) {
            return;
        }
        // Further taps do nothing until AccountFailure or onRefresh reattaches submitListener.
        view.setOnClickListener(null);
        this.screen.lastClickTime = SystemClock.elapsedRealtime();
        try {
            CreateAccountScreen.submitAccount(this.screen);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
