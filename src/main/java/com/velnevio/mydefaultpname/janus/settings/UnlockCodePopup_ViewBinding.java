/*
 * Binds the popup's title, message, cancel, continue and code-entry views from a view tree and
 * clears them on unbind. Every view is required, so a layout without any one of these ids throws
 * while binding.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class UnlockCodePopup_ViewBinding implements Unbinder {
	public UnlockCodePopup target;

	public UnlockCodePopup_ViewBinding(UnlockCodePopup target, View source) {
		this.target = target;

		target.titleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
		target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
		target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel'", TextView.class);
		target.continueTv = Utils.findRequiredViewAsType(source, R.id.continue_tv, "field 'continueTv'", TextView.class);
		// The EditText type is checked here, so an unlock_code view of another class fails at bind
		// time.
		target.unlockCode = Utils.findRequiredViewAsType(source, R.id.unlock_code, "field 'unlockCode'", EditText.class);
	}

	@Override
	public final void unbind() {
		UnlockCodePopup target = this.target;
		// Guards against unbinding twice; target is nulled first and then each field.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleView = null;
		target.messageView = null;
		target.cancel = null;
		target.continueTv = null;
		target.unlockCode = null;
	}
}
