/*
 * On each click, copies the typed email into the ForgotPasswordPage's title field, then creates
 * and runs a new BackgroundTask with action 6 for that page.
 */
package app.login;

import android.view.View;

import app.background.BackgroundTask;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final ForgotPasswordPage screen;

    public LoginSubmitClickListener(ForgotPasswordPage screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.screen.title = this.screen.emailField.getText().toString();
        ForgotPasswordPage screen = this.screen;
        screen.resetTask = new BackgroundTask(screen, 6);
        screen.resetTask.execute(new Void[0]);
    }
}
