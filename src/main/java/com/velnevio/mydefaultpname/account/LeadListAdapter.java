package com.velnevio.mydefaultpname.account;

import android.view.View;

/** The basic profile's update button: sends the entered details. */
public final class LeadListAdapter implements View.OnClickListener {
	public final BasicProfileActivity activity;

	public LeadListAdapter(BasicProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sendInfo(view);
	}
}
