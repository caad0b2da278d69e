/*
 * Immutable format of a track, copied field by field from a TrackFormatBuilder. The
 * initializationData list is the builder's own reference, not a copy.
 */
package app.media;

import java.util.List;

/** The format of a media track. */
public final class TrackFormat {
    public final String id;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;
    /**
     * This is -1 unless the builder set it, because the builder defaults it to -1.
     */
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    public TrackFormat(TrackFormatBuilder builder) {
        id = builder.id;
        sampleMimeType = builder.sampleMimeType;
        selectionFlags = builder.selectionFlags;
        language = builder.language;
        accessibilityChannel = builder.accessibilityChannel;
        initializationData = builder.initializationData;
    }
}
