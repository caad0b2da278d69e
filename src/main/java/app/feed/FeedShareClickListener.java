/*
 * Shares the feed post stored as the tapped view's tag. The post is wrapped together with the
 * event name and event URL from the host's conference config in a FeedShareable, which is handed
 * to PresentationNavigator.share along with the host activity.
 */
package app.feed;

import android.app.Activity;
import android.view.View;

import c2.FeedAdapterFactory;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedShareable;

import navigation.PresentationNavigator;

public final class FeedShareClickListener implements View.OnClickListener {

	public final FeedAdapterFactory host;

	public FeedShareClickListener(FeedAdapterFactory feedAdapterFactory) {
		host = feedAdapterFactory;
	}

	@Override
	public void onClick(View v) {
		FeedData feed = (FeedData) v.getTag();
		// Construct shareable with feed data, event name and event URL.
		FeedShareable shareable = new FeedShareable(feed, ((Conference) host.conference).getConfig().getEventName(), ((Conference) host.conference).getConfig().getEventUrl());
		PresentationNavigator.share((Activity) host.activity, shareable);
	}
}
