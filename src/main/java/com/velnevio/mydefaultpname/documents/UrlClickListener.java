/*
 * Opens the asset's URL exactly as stored, through the external-URL path, then logs a tap event.
 * Unlike AssetLinkClickListener, it neither passes the URL through AccountTemplateAdapter nor
 * checks whether the link is internal.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import navigation.PresentationNavigator;

public final class UrlClickListener implements View.OnClickListener {

    public final DocumentDetailsActivity activity;
    public final DocumentAssetData asset;

    public UrlClickListener(
            DocumentDetailsActivity activity,
            DocumentAssetData asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        PresentationNavigator.openUrl(activity, asset.getUrl());
        activity.getVelriVikHelper().trackEvent(asset.getTrackerId(), "ItemTapped");
    }
}
