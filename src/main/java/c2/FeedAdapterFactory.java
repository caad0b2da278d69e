/*
 * Assembles the feed adapter's FeedAdapterConfig. build() fills each config slot with a binder,
 * and many of those binders are given click listeners constructed with this factory. The
 * constructor wraps the given DAO provider in one FeedDataStore, so every listener built from the
 * same factory sees the same store. Each call to build() makes a new config with new binders and
 * listeners, so configs never share binder instances. The fields are only read after construction,
 * so the factory's state stays as it was constructed.
 */
package c2;

import android.app.Activity;
import android.graphics.Color;

import app.data.dao.TypedDaoProvider;
import app.feed.AppUserClickListener;
import app.feed.ClickTaggingBinder;
import app.feed.FeedAdapterConfig;
import app.feed.FeedCommentClickListener;
import app.feed.FeedCommentCountBinder;
import app.feed.FeedCommentListBinder;
import app.feed.FeedDateBinder;
import app.feed.FeedImageBinder;
import app.feed.FeedImageClickListener;
import app.feed.FeedLatestCommentBinder;
import app.feed.FeedLikeClickListener;
import app.feed.FeedLikeIconBinder;
import app.feed.FeedRowBinder;
import app.feed.FeedShareClickListener;
import app.feed.LikesCountBinder;
import app.feedstore.FeedDataStore;
import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import app.misc.shared.PosterImageLoader;
import app.recycler.ImageViewBinder;
import app.recycler.NoOpViewBinder;
import app.sync.PosterImageUrlFactory;
import app.theme.NavColors;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedSettings;

/**
 * Builds the feed adapter's config: the feed_row layout and one binder per row view, with the
 * like, comment, share, image and user click listeners that read this factory's fields.
 */
public final class FeedAdapterFactory {
	public final Activity activity;
	public final FeedSettings feedSettings;
	public final ImageLoaderManager imageLoader;
	public final DisplayOptions imageOptions;
	public final NavColors navColors;
	public final Conference conference;
	public final AccountDetails accountDetails;
	public final FeedDataStore feedDao;

	public FeedAdapterFactory(Activity activity, FeedSettings feedSettings, ImageLoaderManager imageLoader,
			DisplayOptions imageOptions, NavColors navColors, Conference conference, AccountDetails accountDetails,
			TypedDaoProvider feedCache) {
		this.activity = activity;
		this.feedSettings = feedSettings;
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
		this.navColors = navColors;
		this.conference = conference;
		this.accountDetails = accountDetails;
		// The store is created once per factory here, not once per build() call.
		this.feedDao = new FeedDataStore(feedCache);
	}

	public FeedAdapterConfig build() {
		FeedAdapterConfig config = new FeedAdapterConfig();
		// A single user-click listener is shared by the latest-comment binder and the comment-list
		// binder.
		AppUserClickListener userClick = new AppUserClickListener();
		config.layoutRes = R.layout.feed_row;
		// The latest-comment binder is given two colours, black and dark grey.
		config.imageBinder = new FeedLatestCommentBinder(imageLoader, imageOptions, userClick, Color.BLACK, Color.DKGRAY);
		config.commentBinder = new FeedCommentListBinder(imageLoader, imageOptions, userClick, Color.DKGRAY);
		config.titleBinder = new FeedDateBinder();
		config.likeBinder = new FeedImageBinder(imageLoader, imageOptions, new FeedImageClickListener(this));
		config.likeCountBinder = new LikesCountBinder();
		// This loader bundles the activity, a poster URL factory for the conference, and the
		// account, and only the like click listener receives it.
		PosterImageLoader likeContext = new PosterImageLoader(activity, new PosterImageUrlFactory(activity, conference),
				accountDetails);
		config.photoBinder = new FeedLikeIconBinder(new FeedLikeClickListener(this, likeContext), navColors);
		// The share slot pairs the share listener with an ImageViewBinder that shows
		// share_setting_icon and wraps a binder that does nothing.
		config.shareBinder = new ClickTaggingBinder(new FeedShareClickListener(this),
				new ImageViewBinder(new NoOpViewBinder(), R.drawable.share_setting_icon));
		config.footerBinder = new FeedCommentCountBinder(new FeedCommentClickListener(this), navColors);
		// The row binder is given white.
		config.dividerBinder = new FeedRowBinder(Color.WHITE);
		return config;
	}
}
