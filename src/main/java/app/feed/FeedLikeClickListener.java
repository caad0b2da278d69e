/*
 * Toggles the like on a tapped feed post. It flips the liked flag, moves the like count by one,
 * retints the heart when the view is an ImageView, saves the post through the host's feed store
 * and records a "FeedLike" sync item. That item is saved in the sync store and handed to
 * PresentationNavigator.sync, and then a FeedRefreshEvent is passed to ph.d_2.c().f.
 */
package app.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import c2.FeedAdapterFactory;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.sync.SyncData;

import app.misc.shared.PosterImageLoader;

import app.feedstore.FeedDataStore;
import imaging.BitmapScaler;
import navigation.PresentationNavigator;
import compat.ServiceStarter;
import app.sync.PosterImageUrlFactory;
import app.theme.NavColors;

public final class FeedLikeClickListener implements View.OnClickListener {

	public final FeedAdapterFactory host;
	public final PosterImageLoader likeContext;

	public FeedLikeClickListener(FeedAdapterFactory feedAdapterFactory, PosterImageLoader likeContext) {
		this.host = feedAdapterFactory;
		this.likeContext = likeContext;
	}

	@Override
	public void onClick(View v) {
		FeedData info = (FeedData) v.getTag();
		// Toggle the like state and tint the heart accordingly.
		if (info.isLiked()) {
			info.setLiked(false);
			// For example, a liked post at 5 likes drops to 4, and liking it again brings it back
			// to 5.
			info.setLikeCount(info.getLikeCount() - 1);
			if (v instanceof ImageView) {
				BitmapScaler.tint((ImageView)v, ((NavColors) host.navColors).iconColor);
			}
		} else {
			info.setLiked(true);
			info.setLikeCount(info.getLikeCount() + 1);
			if (v instanceof ImageView) {
				BitmapScaler.tint((ImageView)v, ServiceStarter.getColor(v.getContext(), R.color.feed_like_heart));
			}
		}

		((FeedDataStore) host.feedDao).update(info);

		// Record a sync item for the like.
		PosterImageLoader likeContext = this.likeContext;
		SyncData syncData = new SyncData();
		syncData.setDataId(info.getGuid());
		syncData.setDataType("FeedLike");
		// The post data is built for the current account after the flag was flipped, so it carries
		// the new like state.
		syncData.setPostData(info.getSyncPostData((AccountDetails) likeContext.accountDetails));
		((PosterImageUrlFactory) likeContext.syncStore).save(syncData);
		PresentationNavigator.sync((Context) likeContext.context, syncData, null, null);

		// Trigger the UI update
		ph.d_2.c().f(new FeedRefreshEvent());
	}
}
