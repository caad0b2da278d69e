package app.extractor;

/** The time and byte range a seek may search, and how times are converted. */
public final class SeekBounds {
	public final TimestampConverter converter;
	public final long durationUs;
	public final long startTime;
	public final long endTime;
	public final long startPosition;
	public final long endPosition;

	public SeekBounds(TimestampConverter converter, long durationUs, long startTime, long endTime,
			long startPosition, long endPosition) {
		this.converter = converter;
		this.durationUs = durationUs;
		this.startTime = startTime;
		this.endTime = endTime;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
	}
}
