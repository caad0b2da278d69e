/*
 * Shows a feed post's photo in an AspectRatioImageView whose ratio comes from the post's stored
 * height and width, then tags the view with the post and attaches the click listener. When the
 * photo check fails, the image, tag and listener are cleared and the view is hidden with GONE, so
 * a reused view shows nothing from an earlier post.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.views.AspectRatioImageView;

import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.recycler.ViewBinder;

public final class FeedImageBinder implements ViewBinder {

	public final ImageLoaderManager imageHelper;
	public final DisplayOptions imageLoader;
	public final View.OnClickListener clickListener;

	public FeedImageBinder(ImageLoaderManager imageHelper, DisplayOptions imageLoader, FeedImageClickListener clickListener) {
		this.imageHelper = imageHelper;
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}

	@Override
	public final void bind(View view, Object data, int position) {
		FeedData feedData = (FeedData)data;
		// bind data to view
		ImageView imageView = (ImageView)view;
		AspectRatioImageView ratioImageView = (AspectRatioImageView)view;
		// A view already measured is forced to a zero measure and layout, so it keeps no size from
		// a previous post before the new ratio is set.
		if (ratioImageView.getMeasuredWidth() != 0 || ratioImageView.getMeasuredHeight() != 0) {
			int newMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
			ratioImageView.measure(newMeasureSpec, newMeasureSpec);
			ratioImageView.layout(0, 0, 0, 0);
		}
		if (com.bumptech.glide.c_2.F(feedData.getPhoto())) {
			String photoHeight = feedData.getPhotoHeight();
			String photoWidth = feedData.getPhotoWidth();
			// The ratio is height divided by width; for example, a height of "600" and a width of
			// "800" give 0.75. The height must parse as a float and the width as an integer, or a
			// NumberFormatException is thrown.
			float ratio = Float.parseFloat(photoHeight) / Integer.parseInt(photoWidth);
			ratioImageView.aspectRatio = ratio;
			imageHelper.displayImageWithOptions(imageView, feedData.getPhoto(), imageLoader);
			// FeedImageClickListener reads this tag to know which post to open.
			imageView.setTag(feedData);
			imageView.setOnClickListener(clickListener);
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setImageBitmap(null);
			imageView.setTag(null);
			imageView.setOnClickListener(null);
			imageView.setVisibility(View.GONE);
		}
	}

	// init view
	@Override
	public void bound(View view) {
		// initialize view
		ImageView imageView = (ImageView)view;
	}
}
