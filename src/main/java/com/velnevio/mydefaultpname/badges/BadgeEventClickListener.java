/*
 * Turns a click into a BadgeSelectedEvent carrying the held badge's name, then passes it to
 * d_2.c().f.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import events.BadgeSelectedEvent;
import ph.d_2;

public final class BadgeEventClickListener implements View.OnClickListener {
	public final Badge badge;
	
	public BadgeEventClickListener(Badge badge) {
		this.badge = badge;
	}
	
	@Override
	public void onClick(View v) {
		d_2.c().f(new BadgeSelectedEvent(this.badge.getBadgeName()));
	}
}
