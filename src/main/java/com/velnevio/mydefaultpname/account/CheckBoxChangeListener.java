package com.velnevio.mydefaultpname.account;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnevio.CASevents.R;

/** Puts a question label back to its normal colour once one of its boxes changes. */
public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
	public TextView target;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		target.setTextColor(target.getContext().getResources().getColor(R.color.attendee_profile_text, null));
	}
}
