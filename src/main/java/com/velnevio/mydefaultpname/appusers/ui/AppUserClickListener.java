package com.velnevio.mydefaultpname.appusers.ui;

import android.view.View;

import navigation.PresentationNavigator;

/** Opens a profile's social link (kind 3, from BadgeSocialLinks' icons) in the browser. */
public final class AppUserClickListener implements View.OnClickListener {
	public final int kind;
	public final Object owner;
	public final String url;

	public AppUserClickListener(int kind, Object owner, String url) {
		this.kind = kind;
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		PresentationNavigator.openUrl(view.getContext(), url);
	}
}
