/*
 * Click handler for the unlock popup's cancel button: it hides the keyboard for the clicked view's
 * window and then closes the popup without checking any code.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the unlock code popup without checking a code.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final UnlockCodePopup popup;

    public CancelClickListener(UnlockCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) popup.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hidden before finish, while the view's window token is still valid; flag 0 asks for no
        // special hiding options.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        popup.finish();
    }
}
