package app.extractor;

/** Creates the output for a track id. */
public interface TrackOutputFactory {
    TrackSink createTrack(int id);
}
