/*
 * Opens a document asset's link when its view is clicked. The asset URL goes through
 * AccountTemplateAdapter together with the current account details, and the adapter's text is
 * opened as an external or an internal target, depending on the asset. A tap event is then logged
 * under the asset's tracker id.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountTemplateAdapter;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import navigation.PresentationNavigator;

/**
 * Handles clicks on an asset link
 */
public final class AssetLinkClickListener implements View.OnClickListener {

    public final DocumentDetailsActivity activity;
    public final DocumentAssetData asset;

    public AssetLinkClickListener(
            DocumentDetailsActivity activity,
            DocumentAssetData asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void onClick(View view) {
        // Account details are read on every click, so the opened link reflects the account as it
        // is at click time.
        AccountDetails accountDetails = EventScribeApplication.getAccountDetails();

        AccountTemplateAdapter atc =
                new AccountTemplateAdapter(accountDetails,
                        asset.getUrl());

        String link = atc.text;
        if (asset.isExternalLink()) {
            PresentationNavigator.openUrl(activity, link);
        } else {
            PresentationNavigator.openInternal(activity, link);
        }
        // Tracking runs after navigation has been started and uses the same "ItemTapped" event
        // name as the other asset click listeners.
        activity.getVelriVikHelper().trackEvent(asset.getTrackerId(), "ItemTapped");
    }
}
