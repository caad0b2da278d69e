/*
 * Opens the held badge's URL through PresentationNavigator on click, using the host's activity as
 * the Context.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.view.View;

import host.BadgeHost;
import navigation.PresentationNavigator;

public final class BadgeLinkClickListener implements View.OnClickListener {
	public final BadgeHost host;
	public final Badge badge;

	public BadgeLinkClickListener(BadgeHost host, Badge badge) {
		this.host = host;
		this.badge = badge;
	}

	@Override
    public void onClick(View v) {
		// host.activity is cast to Context, so it must hold one.
		PresentationNavigator.openUrl((Context) host.activity, this.badge.getBadgeUrl());
	}
}
