/*
 * Starts the new-feed screen for the search activity's current channel when the view is clicked.
 */
package app.feed;

import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;

public final class FeedNewFeedClickListener implements View.OnClickListener
{
	public final FeedSearchActivity callback;
	
	public FeedNewFeedClickListener(FeedSearchActivity callback)
	{
		this.callback=callback;
	}
	
	@Override
	public void onClick(View view)
	{
		FeedSearchActivity activity=this.callback;
		// The channel id is read at click time, not at construction; null and Boolean.FALSE fill
		// the remaining createIntent arguments.
		activity.startActivity(FeedNewFeedActivity.createIntent(activity, activity.channelId, null, Boolean.FALSE));
	}
}
