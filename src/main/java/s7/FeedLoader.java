package s7;

import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;

import com.velnevio.mydefaultpname.appusers.AppUserStore;
import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the cached posts of one event channel, newest first, with their authors and commenters
 * looked up in the app users; subclasses choose which posts pass.
 */
public abstract class FeedLoader {
	public TypedDaoProvider feedCache;
	public AppUserStore appUsers;
	public String eventId;
	public String channelId;

	public abstract List<FeedData> get();

	/** The channel's posts that pass the given extra conditions. */
	@SuppressWarnings("unchecked")
	public List<FeedData> load(QueryParams params) {
		params.addEquals("appEventID", eventId);
		if (channelId != null) {
			params.addEquals("channel", channelId);
		}
		List<FeedData> posts = new ArrayList<>((List<FeedData>) feedCache.query(params));
		Collections.sort(posts, (a, b) -> Long.compare(b.getTimeMills(), a.getTimeMills()));
		Map<String, Object> users = new HashMap<>();
		for (FeedData post : posts) {
			Map<String, Object> postUsers = new HashMap<>();
			List<Object> commenters = new ArrayList<>();
			addUser(users, postUsers, post.getAccountID());
			for (String id : post.getCommentIds()) {
				commenters.add(addUser(users, postUsers, id));
			}
			post.setAppUsersMap(postUsers);
			post.setAllAppUsers(commenters);
		}
		return posts;
	}

	private Object addUser(Map<String, Object> users, Map<String, Object> postUsers, String id) {
		if (id == null) {
			return null;
		}
		if (!users.containsKey(id)) {
			users.put(id, appUsers.findById(id));
		}
		Object user = users.get(id);
		if (user != null) {
			postUsers.put(id, user);
		}
		return user;
	}
}
