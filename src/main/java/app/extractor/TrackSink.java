package app.extractor;

import app.media.TrackFormat;

/** Receives the format of one output track. */
public interface TrackSink {
    void setFormat(TrackFormat format);
}
