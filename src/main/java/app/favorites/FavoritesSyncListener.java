package app.favorites;

import app.sync.SyncHandler;

import com.velnevio.mydefaultpname.favorites.FavoriteData;

/**
 * Applies one kind of favourites pulled from the server to the local rows of an event; as a favourites pull's
 * handler (app.sync.SyncHandlers) its reset clears the kind and its syncIds applies the pulled ids.
 */
public interface FavoritesSyncListener extends SyncHandler {

	void syncFavorites(String appEventId, FavoriteData[] favorites);

	void syncIds(String appEventId, String[] ids);

	void reset(String appEventId);

	@Override
	default void clear(String eventId) {
		reset(eventId);
	}

	@Override
	default void applyIds(String eventId, String[] ids) {
		syncIds(eventId, ids);
	}
}
