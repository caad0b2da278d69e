package com.velnevio.mydefaultpname.janus.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class JanusProfileActivity_ViewBinding implements Unbinder {

	public JanusProfileActivity_ViewBinding(JanusProfileActivity target, View source) {
		ImageView attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
		throw null;
	}

	@Override
	public final void unbind() {
		throw new IllegalStateException("Bindings already cleared.");
	}
}
