/*
 * Handles taps on a feed post's comment control, where the tapped view must carry its FeedData as
 * its tag. Posts from today open FeedNewCommentActivity with the post under the "FEED" extra,
 * started from the host factory's activity. Older posts only show a long toast with the
 * cannot_comment_before_today string.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import c2.FeedAdapterFactory;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;

public final class FeedCommentClickListener implements View.OnClickListener {
	public final FeedAdapterFactory host;

	public FeedCommentClickListener(FeedAdapterFactory feedAdapterFactory) {
		host = feedAdapterFactory;
	}

	@Override
	public void onClick(View v) {
		if (((FeedData) v.getTag()).isFromToday()) {
			Activity activity = (Activity) host.activity;
			FeedData feedData = (FeedData) v.getTag();
			Intent intent = new Intent(v.getContext(), FeedNewCommentActivity.class);
			// The cast needs FeedData to be Parcelable so that the post can travel inside the
			// intent.
			intent.putExtra("FEED", (Parcelable) feedData);
			activity.startActivity(intent);
			return;
		}
		Context context = (Activity) host.activity;
		Toast.makeText(context, context.getString(R.string.cannot_comment_before_today), Toast.LENGTH_LONG).show();
	}
}
