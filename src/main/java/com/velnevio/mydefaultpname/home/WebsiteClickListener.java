/*
 * Opens the event website from the activity's config on click.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import navigation.PresentationNavigator;

public final class WebsiteClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public WebsiteClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // The URL is read at click time, so a config change made after the listener was created is
        // picked up.
        PresentationNavigator.openUrl(homeActivity, homeActivity.getConfigInfo2().getEventWebsite());
    }
}
