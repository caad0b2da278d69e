/*
 * Looks up the fragment's five views by id and assigns them to its fields, then nulls them all on
 * unbind. Every lookup is required, so a layout missing any of these ids fails during binding.
 */
package com.velnevio.mydefaultpname.janus.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.CASevents.R;

public class JanusSettingsFragment_ViewBinding implements Unbinder {
	public JanusSettingsFragment target;

	public JanusSettingsFragment_ViewBinding(JanusSettingsFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has a different type, and
		// the message names the field.
		target.updateNow = Utils.findRequiredViewAsType(source, R.id.update_now, "field 'updateNow'", Button.class);
		target.unlockEvent = Utils.findRequiredViewAsType(source, R.id.unlock_event, "field 'unlockEvent'", Button.class);
		target.buildNumberView = Utils.findRequiredViewAsType(source, R.id.buildNumberTextView, "field 'buildNumberView'", TextView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", Button.class);
		target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", Button.class);
	}

	@Override
	public final void unbind() {
		JanusSettingsFragment target = this.target;
		// A second unbind throws, because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.updateNow = null;
		target.unlockEvent = null;
		target.buildNumberView = null;
		target.refresh = null;
		target.remove = null;
	}
}
