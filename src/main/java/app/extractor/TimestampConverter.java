package app.extractor;

/** Converts a seek time in microseconds to the stream's own timestamp units. */
public interface TimestampConverter {
	long toTargetTime(long timeUs);
}
