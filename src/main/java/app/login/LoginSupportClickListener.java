/*
 * On click, opens the support page for the current event from a ForgotPasswordPage, with AppInfo's
 * event ID as the EventID parameter and aid=0.
 */
package app.login;

import android.view.View;

import navigation.PresentationNavigator;

public final class LoginSupportClickListener implements View.OnClickListener {
    public final ForgotPasswordPage screen;

    public LoginSupportClickListener(ForgotPasswordPage screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PresentationNavigator.openUrl(this.screen.activity, "https://help.example/app/support/index.asp?EventID=" + this.screen.getAppInfo().getEventID() + "&aid=0");
    }
}
