/*
 * A click listener that opens an e-mail composer with contact.email as the only recipient, using
 * the clicked view's context.
 */
package email;

import android.view.View;

import contact.ExpoContact;

import mail.EmailComposer;

/** Starts a new mail to the contact's address. */
public final class ExpoEmailClickListener implements View.OnClickListener {
	public final ExpoContact contact;
	public final int kind;

	public ExpoEmailClickListener(ExpoContact contact, int kind) {
		this.contact = contact;
		this.kind = kind;
	}

	@Override
	public void onClick(View v) {
		EmailComposer.compose(v.getContext(), null, null, new String[]{contact.email});
	}
}
