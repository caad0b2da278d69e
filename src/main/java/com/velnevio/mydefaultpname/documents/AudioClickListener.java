package com.velnevio.mydefaultpname.documents;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import java.io.File;

/**
 * Opens a local audio file in whichever app handles audio, then records the tap.
 */
public final class AudioClickListener implements View.OnClickListener {

    public final DocumentDetailsActivity activity;
    public final File file;
    public final DocumentAssetData asset;

    public AudioClickListener(
            DocumentDetailsActivity activity,
            File file, DocumentAssetData asset) {
        this.activity = activity;
        this.file = file;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        Intent audioIntent = new Intent();
        audioIntent.setAction(Intent.ACTION_VIEW);
        audioIntent.setDataAndType(Uri.fromFile(file), "audio/*");
        // If no app can handle the intent, startActivity throws and the tap is not recorded.
        activity.startActivity(audioIntent);
        activity.getVelriVikHelper().trackEvent(asset.getTrackerId(), "ItemTapped");
    }
}
