/*
 * Re-queues the internet check for a create-account screen; it is attached to the button while
 * that button shows the offline message.
 */
package app.login;

import android.view.View;

public final class CheckInternetClickListener implements View.OnClickListener {
    public final CreateAccountScreen screen;

    public CheckInternetClickListener(CreateAccountScreen screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.enqueueInternetCheck();
    }
}
