/*
 * Narrows FeedLoader's query to one author. The constructor fills the inherited cache, user store,
 * event and channel fields, and get hands load a single equality filter on accountID, so load runs
 * with the inherited settings plus this filter.
 */
package ae;

import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;

import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.List;

import s7.FeedLoader;

/** The channel's posts written by the given account. */
public final class MyPostsFeedLoader extends FeedLoader {
	public final String accountId;

	public MyPostsFeedLoader(TypedDaoProvider feedCache, AppUserStore appUsers, String eventId, String channelId,
			String accountId) {
		this.feedCache = feedCache;
		this.appUsers = appUsers;
		this.eventId = eventId;
		this.channelId = channelId;
		this.accountId = accountId;
	}

	@Override
	public List<FeedData> get() {
		QueryParams p = new QueryParams();
		p.addEquals("accountID", accountId);
		return load(p);
	}
}
