package loaders;

import com.velnevio.mydefaultpname.appusers.AppUserStore;

import java.util.List;

import app.booths.BoothDataService;
import app.data.dao.TypedDaoProvider;
import app.database.QueryParams;

/**
 * The universal search's loaders. Set up with no arguments it searches the event's exhibitors:
 * fetch() lists the booths any of whose search columns contains keyword. Given the feed DAO it
 * loads the event's activity feed, newest first (get()).
 */
public final class SearchLoader {
	public QueryParams query;
	public BoothDataService dao;
	public String eventId;
	public String keyword;

	public TypedDaoProvider feedDao;
	public AppUserStore appUserDao;
	public Object channel;

	public SearchLoader() {
	}

	public SearchLoader(TypedDaoProvider feedDao, AppUserStore appUserDao, String eventId, Object channel) {
		this.feedDao = feedDao;
		this.appUserDao = appUserDao;
		this.eventId = eventId;
		this.channel = channel;
	}

	public List fetch() {
		query.addEquals("appEventID", eventId);
		if (com.bumptech.glide.c_2.F(keyword)) {
			for (String column : BoothDataService.SEARCH_FIELDS) {
				query.addLike(column, keyword);
			}
		}
		query.orderBy("nameSort COLLATE NOCASE");
		return dao.query(query);
	}

	public List get() {
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", eventId);
		if (channel != null) {
			params.addEquals("channel", channel);
		}
		params.orderBy("timeMills DESC");
		return feedDao.query(params);
	}
}
