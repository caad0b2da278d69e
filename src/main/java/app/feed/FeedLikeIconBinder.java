/*
 * Binds the like heart of a feed row. The image is tagged with its post, wired to the
 * FeedLikeClickListener, and tinted with the feed_like_heart colour when the post is liked or with
 * the NavColors icon colour otherwise. Setup tints it with the icon colour before any post is
 * bound.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.feed.FeedData;

import imaging.BitmapScaler;
import app.recycler.ViewBinder;
import compat.ServiceStarter;
import app.theme.NavColors;

public final class FeedLikeIconBinder implements ViewBinder {

	public final View.OnClickListener clickListener;
	public final NavColors colors;

	public FeedLikeIconBinder(FeedLikeClickListener clickListener, NavColors colors) {
		this.clickListener = clickListener;
		this.colors = colors;
	}

	@Override
	public final void bind(View view, Object data, int position) {
		FeedData feedData = (FeedData)data;
		// bind data to view
		ImageView imageView = (ImageView)view;
		// set tag
		imageView.setTag(feedData);
		// set click listener
		imageView.setOnClickListener(clickListener);
		// set like color if liked
		if (feedData.isLiked()) {
			BitmapScaler.tint(imageView, ServiceStarter.getColor(imageView.getContext(), R.color.feed_like_heart));
		} else {
			// Tinting in both branches stops a reused view from keeping the heart colour of a
			// previously liked post.
			BitmapScaler.tint(imageView, colors.iconColor);
		}
	}

	// init view
	@Override
	public void bound(View view) {
		// initialize view
		ImageView imageView = (ImageView)view;
		BitmapScaler.tint(imageView, this.colors.iconColor);
	}
}
