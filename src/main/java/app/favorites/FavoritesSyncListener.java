package app.favorites;

import com.velnevio.mydefaultpname.favorites.FavoriteData;

/**
 * Applies one kind of favourites pulled from the server to the local rows of an event.
 */
public interface FavoritesSyncListener {

	void syncFavorites(String appEventId, FavoriteData[] favorites);

	void syncIds(String appEventId, String[] ids);

	void reset(String appEventId);
}
