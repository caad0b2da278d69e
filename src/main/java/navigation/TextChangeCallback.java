/*
 * Copies an edit field's whole text into the forgot-password page's title after every change; the
 * before and during callbacks are left empty.
 */
package navigation;

import android.text.Editable;
import android.text.TextWatcher;

import app.login.ForgotPasswordPage;

/** Kind 1: keeps the typed reset e-mail in the forgot-password page's title. */
public final class TextChangeCallback implements TextWatcher {
	public final ForgotPasswordPage page;
	public final int kind;

	public TextChangeCallback(ForgotPasswordPage page, int kind) {
		this.page = page;
		this.kind = kind;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Replaces title with the full current text, so an emptied field leaves an empty string.
		page.title = s.toString();
	}
}
