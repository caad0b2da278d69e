package ye;

import app.database.QueryParams;

import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.List;

import s7.FeedLoader;

/** The channel's posts that the user liked. */
public final class MyLikedFeedLoader extends FeedLoader {

	@Override
	public List<FeedData> get() {
		QueryParams p = new QueryParams();
		p.addEquals("liked", true);
		return load(p);
	}
}
