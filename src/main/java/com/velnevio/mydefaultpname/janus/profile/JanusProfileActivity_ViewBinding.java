/*
 * Binds the activity's photo view from an inflated view tree and clears it again. Unbinding may
 * happen only once, and a second call throws.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class JanusProfileActivity_ViewBinding implements Unbinder {

	public JanusProfileActivity target;

	public JanusProfileActivity_ViewBinding(JanusProfileActivity target, View source) {
		this.target = target;
		target.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
	}

	@Override
	public final void unbind() {
		JanusProfileActivity target = this.target;
		// A null target means unbind already ran, so calling it twice fails loudly rather than
		// quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.attendeePhotoIV = null;
	}
}
