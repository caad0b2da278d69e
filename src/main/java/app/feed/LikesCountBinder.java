/*
 * Shows a post's like count as text through the likes_count plurals resource, using the count both
 * to choose the plural form and as the format argument; for example, a count of 1 picks the
 * singular form of the device's language.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.feed.FeedData;

import app.recycler.ViewBinder;

public final class LikesCountBinder implements ViewBinder {

	@Override
	public final void bind(View view, Object data, int position) {
		FeedData feedData = (FeedData)data;
		// bind data to view
		TextView textView = (TextView)view;
		textView.setText(textView.getResources().getQuantityString(R.plurals.likes_count, feedData.getLikeCount(), feedData.getLikeCount()));
	}

	// init view
	@Override
	public void bound(View view) {
		// initialize view
		TextView textView = (TextView)view;
	}
}
