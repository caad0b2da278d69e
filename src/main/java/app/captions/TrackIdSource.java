/*
 * Hands out track ids in fixed steps, each with a format id made of the prefix plus the id.
 * Integer.MIN_VALUE marks that no id has been made yet.
 */
package app.captions;

/** Hands out track ids and the format id of the current track. */
public final class TrackIdSource {
    private final String prefix;
    private final int firstTrackId;
    private final int trackIdIncrement;
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    public TrackIdSource(String prefix, int firstTrackId, int trackIdIncrement) {
        this.prefix = prefix;
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        // With first id 1 and increment 2, successive calls give 1, 3, 5, and prefix "p" gives
        // "p1", "p3", "p5".
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + trackIdIncrement;
        formatId = prefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
