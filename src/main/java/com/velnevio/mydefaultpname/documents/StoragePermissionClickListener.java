/*
 * On click, asks the details activity to request the storage permissions or to run right away,
 * passing it a PermissionCallback. The callback receives this listener, and with it the file and
 * asset the listener holds.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import callbacks.PermissionCallback;

import permissions.PermissionUtil;

import java.io.File;

public final class StoragePermissionClickListener implements View.OnClickListener {

    public final DocumentDetailsActivity activity;
    public final File file;
    public final DocumentAssetData asset;

    public StoragePermissionClickListener(
            DocumentDetailsActivity activity,
            File file, DocumentAssetData asset) {
        this.activity = activity;
        this.file = file;
        this.asset = asset;
    }

    @Override
    public void onClick(View v) {
        PermissionCallback callback = new PermissionCallback(this, 18);
        // With no activity, the click does nothing.
        if (activity != null) {
            activity.requestPermissionsOrRun(PermissionUtil.storagePermissions, callback);
        }
    }
}
