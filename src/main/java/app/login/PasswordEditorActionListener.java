/*
 * Submits the login from the password field's keyboard. Go, Next, Done or an Enter key event call
 * submitLogin, but only when the password text passes c_2.F.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {

	public final LoginPage page;

	public PasswordEditorActionListener(LoginPage page) {
		super();
		this.page = page;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if ((actionId == EditorInfo.IME_ACTION_GO) || ((actionId == EditorInfo.IME_ACTION_NEXT)) || ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))) {
			if (com.bumptech.glide.c_2.F(page.passwordField.getText().toString())) {
				page.submitLogin();
				handled = true;
			}
		}
		// Returns true only when a submit was started. Otherwise the field's default action
		// handling still runs, such as moving focus on Next.
		return handled;
	}
}
