/*
 * Turns a click on a staff contact button into either an email draft or a plain-text share, using
 * the kind fixed at construction. Any kind other than 0 or 1 takes the share branch.
 */
package expo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velnevio.CASevents.R;

import contact.ExpoContact;

import mail.EmailComposer;

/**
 * The staff screen's contact buttons: 0 mails the staff member a question, 1 asks them for
 * information, 2 forwards their details to another app.
 */
public final class ExpoContactClickListener implements View.OnClickListener {
	public final ExpoContact contact;
	public final Activity activity;
	public final int kind;

	public ExpoContactClickListener(ExpoContact contact, Activity activity, int kind) {
		this.contact = contact;
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View v) {
		// Both mail branches address only contactEmail. The shared text instead carries the
		// separate email field.
		String[] to = {contact.contactEmail};
		if (kind == 0) {
			EmailComposer.compose(activity, "Question", null, to);
		} else if (kind == 1) {
			EmailComposer.compose(activity, activity.getString(R.string.send_me_information), null, to);
		} else {
			// The lines are name, title, company, email and phone. A null field comes out as the
			// word "null" through string concatenation.
			String text = contact.firstName + " " + contact.lastName + "\n" + contact.title + "\n" + contact.company
					+ "\n" + contact.email + "\n" + contact.phone;
			Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
			// The chooser asks the user which app receives the text each time.
			activity.startActivity(Intent.createChooser(send, null));
		}
	}
}
