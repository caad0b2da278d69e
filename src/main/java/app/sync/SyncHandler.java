package app.sync;

/** Takes one kind of favourites from a favourites pull: cleared first, then refilled with ids. */
public interface SyncHandler {
    void clear(String eventId);

    void applyIds(String eventId, String[] ids);
}
