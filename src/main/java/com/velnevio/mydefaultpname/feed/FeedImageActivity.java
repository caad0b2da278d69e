/*
 * Shows a feed post's photo full screen, with no layout file: a single black ImageView that scales
 * the picture to fit while keeping its aspect ratio is the whole content view, and
 * analyticsTracker.displayImage loads the photo into it. If the extra or the photo is missing, the
 * screen simply stays black.
 */
package com.velnevio.mydefaultpname.feed;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.base.BaseActivity;

/** Shows the photo of the feed post passed under "feedDataExtra" on a black screen. */
public class FeedImageActivity extends BaseActivity {

	@Override
	public void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FeedData feed = getIntent().getParcelableExtra("feedDataExtra");
		ImageView image = new ImageView(this);
		image.setBackgroundColor(Color.BLACK);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(image);
		if (feed != null && feed.getPhoto() != null) {
			analyticsTracker.displayImage(image, feed.getPhoto());
		}
	}
}
