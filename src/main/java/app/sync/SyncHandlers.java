/*
 * The static registry is filled once, when the class loads. Both "booths" and "visited" map to a
 * FavoritesSyncCallback, in modes 0 and 1. EventScribeApplication.instance must therefore be set
 * before this class is first touched.
 */
package app.sync;

import app.booths.BoothDataService;
import app.booths.FavoritesSyncCallback;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.presentations.PresentationSyncHandler;

import java.util.HashMap;
import java.util.Map;

/** The favourites handlers by the key a favourites pull names them with. */
public final class SyncHandlers {
    public static final Map<String, SyncHandler> registry = new HashMap<>();

    static {
        registry.put("presentations", new PresentationSyncHandler());
        // The booths' bookmarks and visits.
        registry.put("booths", booths(0));
        registry.put("visited", booths(1));
    }

    private SyncHandlers() {
    }

    /**
     * Each callback gets its own BoothDataService built from the application instance.
     */
    private static FavoritesSyncCallback booths(int mode) {
        FavoritesSyncCallback callback = new FavoritesSyncCallback(mode);
        callback.boothService = new BoothDataService(EventScribeApplication.instance);
        return callback;
    }
}
