/*
 * Reacts to image load events for the home activity. When a load completes, it registers a
 * pre-draw listener on the home view, which gets this listener and the loaded view, and it posts a
 * task to the home view. Start and failure events do nothing.
 */
package com.velnevio.mydefaultpname.home;

import android.graphics.Bitmap;
import android.view.View;

import app.misc.shared.LoadFailure;
import images.ImageLoadListener;

public final class HomeImageLoadListener implements ImageLoadListener {
    public final HomeActivity activity;

    public HomeImageLoadListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onLoadingStarted(View view, String url) {
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap loadedImage) {
        HomeActivity homeActivity = this.activity;
        // The loaded bitmap is not used here; only the view it was loaded into is passed on.
        homeActivity.homeView.getViewTreeObserver().addOnPreDrawListener(new HomeImagePreDrawListener(this, view));
        homeActivity.homeView.post(new androidx.emoji2.text.n_2(1));
    }

    @Override
    public final void onLoadingFailed(String url, View view, LoadFailure failReason) {
    }

    @Override
    public final void onLoadingCancelled(View view, String url) {
        // A cancelled image is hidden and frees its layout space. A failed load
        // leaves the view as it is.
        view.setVisibility(View.GONE);
    }
}
