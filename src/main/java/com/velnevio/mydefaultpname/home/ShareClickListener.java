/*
 * Starts sharing on click, giving ShareHelper the account details, the activity's config, its
 * preference store and the clicked view's context.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;

import sharing.ShareHelper;

public final class ShareClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ShareClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // The context comes from the clicked view rather than from the activity field.
        ShareHelper.share(EventScribeApplication.getAccountDetails(), homeActivity.getConfigInfo2(), homeActivity.preferenceStore, view.getContext());
    }
}
