/*
 * Runs one of three jobs chosen by kind, and target must have the type that kind expects or the
 * cast throws ClassCastException. Kind 0 copies the notes collected by a PosterNotesParser into
 * the stored PosterData rows. Kind 1 trims a DiskCache and rebuilds its journal while holding the
 * cache's lock. Any other kind runs target as a Runnable and returns null.
 */
package app.posters.notes;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import app.cache.DiskCache;
import app.database.EventDatabaseHelper;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class BatchTask implements Callable {
    public final int kind;
    public final Object target;

    public BatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException, SQLException {
        switch (kind) {
            case 0:
                PosterNotesParser parser = (PosterNotesParser) target;
                Dao syncDataDao = EventDatabaseHelper.getInstance(parser.context).daoOf(SyncData.class);
                // For each parsed poster id, this looks for a SyncData row for the same event and
                // client, with type PosterNotesData, that id, and synced "0".
                for (String posterId : (Set<String>) parser.notesByPosterId.keySet()) {
                    PosterData posterData = (PosterData) parser.dao.queryForId(posterId);
                    QueryBuilder queryBuilder = syncDataDao.queryBuilder();
                    Where where = queryBuilder.where();
                    Conference conference = parser.conference;
                    where.eq("appEventID", conference.getEventId()).and().eq("appClientID", conference.getClientId()).and().eq("dataType", "PosterNotesData").and().eq("dataId", posterId).and().eq("synced", "0");
                    List query = syncDataDao.query(queryBuilder.prepare());
                    // Only overwrite notes that have no pending local changes
                    if (query == null || query.size() == 0) {
                        posterData.setNotes((String) parser.notesByPosterId.get(posterId));
                        parser.dao.update(posterData);
                    }
                }
                return null;
            case 1:
                // Locking on the cache object keeps the trim and the journal rebuild from
                // interleaving with other code that locks the same cache.
                synchronized (((DiskCache) target)) {
                    DiskCache cache = (DiskCache) target;
                    // When journalWriter is null, nothing is trimmed or rebuilt and the call just
                    // returns null.
                    if (cache.journalWriter != null) {
                        cache.trimToSize();
                        // The journal is rebuilt only when the cache reports it is needed, and
                        // redundantOpCount is then set back to zero.
                        if (((DiskCache) target).journalRebuildRequired()) {
                            ((DiskCache) target).rebuildJournal();
                            ((DiskCache) target).redundantOpCount = 0;
                        }
                    }
                }
                return null;
            default:
                ((Runnable) target).run();
                return null;
        }
    }

}
