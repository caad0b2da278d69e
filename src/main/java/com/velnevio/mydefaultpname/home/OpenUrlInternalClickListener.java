/*
 * Opens the trimmed fourth split part as an internal target on click, not as a URL.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import navigation.PresentationNavigator;

public final class OpenUrlInternalClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String[] parts;

    public OpenUrlInternalClickListener(HomeActivity homeActivity, String[] strArr) {
        this.activity = homeActivity;
        this.parts = strArr;
    }

    @Override
    public void onClick(View view) {
        // The read of parts[3] needs at least four parts; shorter arrays make the click do
        // nothing.
        if (this.parts.length >= 4) {
            HomeActivity homeActivity = this.activity;
            PresentationNavigator.openInternal(homeActivity, this.parts[3].trim());
        }
    }
}
