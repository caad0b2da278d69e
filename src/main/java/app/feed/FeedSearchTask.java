/*
 * Pairs an action code with a FeedSearchActivity and, when run, acts on that activity's list,
 * refresh indicator or download service. The code is fixed at construction, so one instance takes
 * the same branch every time it runs.
 */
package app.feed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;

public final class FeedSearchTask implements Runnable
{
	public final int         action;
	public final FeedSearchActivity activity;
	
	public FeedSearchTask(FeedSearchActivity callback, int i)
	{
		this.action=i;
		this.activity=callback;
	}

	// action 0 reruns the search, action 1 reports a download error, anything else starts the feed download service
	@Override
	public final void run()
	{
		FeedSearchActivity activity=this.activity;
		switch(this.action)
		{
		case 0:
			int i=FeedSearchActivity.initialPosition;
			activity.startFilter(activity.savedFilterText);
			// Clears the pull-to-refresh indicator once the filter has been restarted with the
			// saved text.
			activity.swipeRefreshLayout.setRefreshing(false);
			return;
		case 1:
			String e=activity.getString(R.string.downloading_error);
			int i2=FeedSearchActivity.initialPosition;
			activity.getClass();
			com.bumptech.glide.d_2.K(activity, e);
			// The error branch also stops the refresh indicator after handing the localized
			// message to d_2.K.
			activity.swipeRefreshLayout.setRefreshing(false);
			return;
		default:
			Context c=activity.getApplicationContext();
			int i3=FeedSearchActivity.initialPosition;
			// Starts the download as a foreground service with the event id, channel and date
			// filter read from the activity at run time; this branch leaves the refresh indicator
			// as it is.
			ContextCompat.startForegroundService(activity, com.velnevio.mydefaultpname.feed.FeedDownloadService.createIntent(c, activity.getConference2().getEventId(), activity.channelId, activity.dateFilterValue));
		}
	}
}
