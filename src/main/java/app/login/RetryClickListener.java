/*
 * On click, re-queues the internet check through the page's enqueueInternetCheck.
 */
package app.login;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ForgotPasswordPage screen;

    public RetryClickListener(ForgotPasswordPage screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.enqueueInternetCheck();
    }
}
