package permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;

import app.photo.PhotoHelper;

/**
 * Once the camera is allowed, opens the image cropper (camera or gallery) for a photo of the
 * channel. Its result comes back under the request code: 6 for a feed photo, which PhotoHelper
 * turns into a new post, 7 (the two-argument form) for a tear sheet photo.
 */
public final class CameraPermissionCallback implements PermissionCallback {
    public final int requestCode;
    public final String channel;
    public final Activity activity;

    public CameraPermissionCallback(int requestCode, String channel, Activity activity) {
        this.requestCode = requestCode;
        this.channel = channel;
        this.activity = activity;
    }

    public CameraPermissionCallback(String channel, Activity activity) {
        this(7, channel, activity);
    }

    @Override
    public void onGranted() {
        PhotoHelper.defaultTrack = channel != null ? channel : "General";
        CropImageOptions options = new CropImageOptions();
        options.imageSourceIncludeCamera = true;
        options.imageSourceIncludeGallery = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
