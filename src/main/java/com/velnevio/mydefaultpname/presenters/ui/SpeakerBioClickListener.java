package com.velnevio.mydefaultpname.presenters.ui;

import android.view.View;

import navigation.PresentationNavigator;

/**
 * Click listener that opens the given link from the speaker bios fragment.
 *
 */
public final class SpeakerBioClickListener implements View.OnClickListener {

	public final PresentationSpeakerBiosActivity.SpeakerBiosFragment fragment;
	public final String url;
	
	public SpeakerBioClickListener(PresentationSpeakerBiosActivity.SpeakerBiosFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}
	
	@Override
	public void onClick(View arg0) {
		// The activity is looked up at click time, so the link opens from whatever activity hosts
		// the fragment when clicked.
		PresentationNavigator.openUrl(fragment.getActivity(), url);
	}
}
