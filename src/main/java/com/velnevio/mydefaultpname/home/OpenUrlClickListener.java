/*
 * Opens the trimmed fourth split part as a URL on click.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import navigation.PresentationNavigator;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String[] parts;

    public OpenUrlClickListener(HomeActivity homeActivity, String[] strArr) {
        this.activity = homeActivity;
        this.parts = strArr;
    }

    @Override
    public void onClick(View view) {
        // The length check keeps the read of parts[3] in range; if there are fewer than four
        // parts, nothing opens.
        if (this.parts.length >= 4) {
            HomeActivity homeActivity = this.activity;
            PresentationNavigator.openUrl(homeActivity, this.parts[3].trim());
        }
    }
}
