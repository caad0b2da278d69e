/*
 * Feed card binder that applies the corner radius given at construction to the CardView when the
 * view is set up; bind casts the item to FeedData, so any other item type throws.
 */
package app.feed;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.velnevio.mydefaultpname.feed.FeedData;

import app.recycler.ViewBinder;

public final class CardViewBinder implements ViewBinder {

	/**
	 * Radius in pixels, widened to float when passed to CardView.setRadius.
	 */
	public final int cornerRadius;

	public CardViewBinder(int cornerRadius) {
		super();
		this.cornerRadius = cornerRadius;
	}

	// bind data to view
	@Override
	public final void bind(View view, Object data, int position) {
		FeedData feedData = (FeedData)data;
	}

	// init view
	@Override
	public void bound(View view) {
		// initialize view
		CardView cardView = (CardView)view;
		// set corner radius
		cardView.setRadius(cornerRadius);
	}
}
