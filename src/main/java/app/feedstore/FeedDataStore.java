package app.feedstore;

import app.data.dao.TypedDaoProvider;

import com.velnevio.mydefaultpname.feed.FeedData;

/** Writes changed feed posts back to the feed cache. */
public final class FeedDataStore {
	public final TypedDaoProvider feedCache;

	public FeedDataStore(TypedDaoProvider feedCache) {
		this.feedCache = feedCache;
	}

	public void update(FeedData post) {
		feedCache.update(post);
	}
}
