package app.sync;

import com.velnevio.mydefaultpname.presentations.PresentationSyncHandler;

import java.util.HashMap;
import java.util.Map;

/** The favourites handlers by the key a favourites pull names them with. */
public final class SyncHandlers {
    public static final Map<String, SyncHandler> registry = new HashMap<>();

    static {
        registry.put("presentations", new PresentationSyncHandler());
    }

    private SyncHandlers() {
    }
}
