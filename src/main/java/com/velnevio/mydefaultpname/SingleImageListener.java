package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

import k2.e_2;

import r6.c_2;

public final class SingleImageListener implements c_2 {

	public final int mode;
	public final SingleImageActivity activity;
	/**
	 * Set on the first out-of-memory retry and never cleared here, so a second OOM on this
	 * listener falls through to revealing the image instead of reloading again.
	 */
	private boolean outOfMemoryRetried;

	public SingleImageListener(SingleImageActivity singleImageActivity, int i) {
		mode = i;
		activity = singleImageActivity;
	}

	@Override
	public final void G(View view, String str) {
		switch (mode) {
		case 0:
			return;
		default:
			return;
		}
	}

	@Override
	public final void H(String str, View view, Bitmap bitmap) {
		switch (mode) {
		case 0:
			di.c_2 displayer = new di.c_2((ImageView) view);

			// The di.c_2 is kept as the view's tag, so code that reads the tag later gets this
			// object with b already set.
			displayer.b = 20f;
			view.setTag(displayer);

			activity.image.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
			return;
		default:
			di.c_2 displayer1 = 
					new di.c_2((ImageView) view);

			displayer1.b = 20f;
			view.setTag(displayer1);

			activity.image.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
			return;
		}
	}

	@Override
	public final void I(String failUri, View view, e_2 failInfo) {
		switch (mode) {
		case 0:
			return;
		default:
			FailReason.FailType failType = (FailReason.FailType) failInfo.c;
			// retry the load once when it ran out of memory
			if(failType != null && failType == FailReason.FailType.OUT_OF_MEMORY && !outOfMemoryRetried) {
				outOfMemoryRetried = true;
				ImageView imageView = 
						(ImageView) view;
				// Reloads the same URI into the same view with the activity's display options; the
				// outcome is delivered to activity.imageListener.
				activity.imageLoader.e(imageView, failUri, 
						activity.displayOptions, 
						activity.imageListener);
			} else {
				activity.image.setVisibility(View.VISIBLE);
				activity.progressBar.setVisibility(View.GONE);
			}
			return;
		}
	}

	@Override
	public final void t(View view, String str) {
		switch (mode) {
		case 0:
			activity.image.setVisibility(View.INVISIBLE);
			activity.progressBar.setVisibility(View.VISIBLE);
			return;
		default:
			activity.image.setVisibility(View.INVISIBLE);
			activity.progressBar.setVisibility(View.VISIBLE);
			return;
		}
	}
}
