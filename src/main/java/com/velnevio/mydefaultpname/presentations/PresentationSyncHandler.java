/*
 * Writes favourites into the bookmarked column of stored presentations for one event. clear sets
 * every row of the event to "0", and applyIds and applyFavorites set matching rows to "1", one id
 * at a time. All three are synchronized on the handler. A failed update is logged and skipped, so
 * later ids are still applied.
 */
package com.velnevio.mydefaultpname.presentations;

import java.sql.SQLException;

import app.database.EventDatabaseHelper;
import app.sync.SyncHandler;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.favorites.FavoriteData;

/** Applies the presentation favourites of a favourites pull to the bookmarked flag of the event's presentations. */
public class PresentationSyncHandler implements SyncHandler {

    @Override
    public synchronized void clear(String eventId) {
        mark(eventId, null, "0");
    }

    @Override
    public synchronized void applyIds(String eventId, String[] ids) {
        for (String id : ids) {
            mark(eventId, id, "1");
        }
    }

    public synchronized void applyFavorites(String eventId, FavoriteData[] list) {
        for (FavoriteData favorite : list) {
            // Skipping null ids matters: mark with a null id would flag every presentation of the
            // event as bookmarked.
            if (favorite.presentationID == null) {
                continue;
            }
            mark(eventId, favorite.presentationID, "1");
        }
    }

    /** Sets the flag of one presentation of the event, or of all of them when id is null. */
    private static void mark(String eventId, String id, String bookmarked) {
        try {
            UpdateBuilder<PresentationData, ?> update = EventDatabaseHelper.getInstance(EventScribeApplication.instance)
                    .<com.j256.ormlite.dao.Dao<PresentationData, ?>, PresentationData>daoOf(PresentationData.class).updateBuilder();
            com.j256.ormlite.stmt.Where<PresentationData, ?> where =
                    update.updateColumnValue("bookmarked", bookmarked).where().eq("appEventID", eventId);
            // Without this filter the update covers every presentation of the event, which is how
            // clear resets them all.
            if (id != null) {
                where.and().eq("presentationID", id);
            }
            update.update();
        } catch (SQLException e) {
            android.util.Log.w("PresentationSyncHandler", "favourites not applied", e);
        }
    }
}
