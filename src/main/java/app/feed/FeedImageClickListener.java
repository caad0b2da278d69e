/*
 * Opens FeedImageActivity for the post stored as the tapped view's tag, passing it as a Parcelable
 * under the "feedDataExtra" extra and starting it from the host factory's activity. The view must
 * have been tagged by a binder such as FeedImageBinder.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import c2.FeedAdapterFactory;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedImageActivity;

public final class FeedImageClickListener implements View.OnClickListener {
	public final FeedAdapterFactory host;

	public FeedImageClickListener(FeedAdapterFactory feedAdapterFactory) {
		host = feedAdapterFactory;
	}

	@Override
	public void onClick(View v) {
		FeedData feed = (FeedData) v.getTag();
		Activity activity = (Activity) host.activity;
		Intent intent = new Intent(activity, FeedImageActivity.class);
		intent.putExtra("feedDataExtra", (Parcelable) feed);
		activity.startActivity(intent);
	}
}
