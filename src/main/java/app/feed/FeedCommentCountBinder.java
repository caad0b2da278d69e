/*
 * Binds the comment count text view of a feed row. Each bind tags the view with its FeedData and
 * attaches the click listener given at construction, and setup colours the text with the icon
 * colour from NavColors.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.feed.FeedData;

import app.recycler.ViewBinder;
import app.theme.NavColors;

public final class FeedCommentCountBinder implements ViewBinder {

	public final View.OnClickListener clickListener;
	public final NavColors colors;

	public FeedCommentCountBinder(View.OnClickListener clickListener, NavColors colors) {
		this.clickListener = clickListener;
		this.colors = colors;
	}

	@Override
	public final void bind(View view, Object data, int position) {
		FeedData feedData = (FeedData)data;
		// bind data to view
		TextView textView = (TextView)view;
		// set tag
		textView.setTag(feedData);
		// set click listener
		textView.setOnClickListener(clickListener);
	}

	// init view
	@Override
	public void bound(View view) {
		// initialize view
		TextView textView = (TextView)view;
		textView.setTextColor(this.colors.iconColor);
	}
}
