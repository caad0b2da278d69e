/*
 * Routes each click on the attendee profile screen to the activity by kind. Only kind 4 does work
 * here, building the cropper's options and starting it for a result.
 */
package app.attendee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;

/**
 * Clicks on the attendee profile: 1 sends, 2 cancels, 0 and 3 offer the photo options for a
 * shown photo, 4 picks a first photo in the cropper (result 203).
 */
public final class ClickListener implements View.OnClickListener {
	public final AttendeeProfileActivity activity;
	public final int kind;

	public ClickListener(AttendeeProfileActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		// Any kind other than 1, 2 and 4, not only 0 and 3, falls to showPhotoOptions.
		switch (kind) {
			case 1:
				activity.sendInfo(view);
				return;
			case 2:
				activity.cancel(view);
				return;
			case 4:
				// Camera and gallery are both offered, with guidelines on and the crop fixed to a
				// 1:1 square.
				CropImageOptions options = new CropImageOptions();
				options.imageSourceIncludeCamera = true;
				options.imageSourceIncludeGallery = true;
				options.guidelines = CropImageView.Guidelines.ON;
				options.aspectRatioX = 1;
				options.aspectRatioY = 1;
				options.fixAspectRatio = true;
				Bundle bundle = new Bundle();
				bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
				bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
				Intent intent = new Intent(activity, CropImageActivity.class);
				intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
				// The activity's onActivityResult must match request code 203 to receive the crop.
				activity.startActivityForResult(intent, 203);
				return;
			default:
				activity.showPhotoOptions();
		}
	}
}
