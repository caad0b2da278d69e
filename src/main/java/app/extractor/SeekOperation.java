package app.extractor;

/** One seek in progress: the target and the time and byte range still to search. */
public final class SeekOperation {
	public final long seekTimeUs;
	public final long targetTime;
	public long startTime;
	public long endTime;
	public long startPosition;
	public long endPosition;
	// Bytes to step back from the estimate, so the probe lands before the target frame.
	public long stepSize;
	public long nextPosition;

	public SeekOperation(long seekTimeUs, long targetTime, long startTime, long endTime, long startPosition,
			long endPosition) {
		this.seekTimeUs = seekTimeUs;
		this.targetTime = targetTime;
		this.startTime = startTime;
		this.endTime = endTime;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.nextPosition = computeNextPosition(targetTime, startTime, endTime, startPosition, endPosition, stepSize);
	}

	/**
	 * Estimates the byte position of targetTime by linear interpolation over the range, less stepSize
	 * and a 5% margin, kept inside [startPosition, endPosition - 1].
	 */
	public static long computeNextPosition(long targetTime, long startTime, long endTime, long startPosition,
			long endPosition, long stepSize) {
		if (startPosition + 1 >= endPosition || startTime + 1 >= endTime) {
			return startPosition;
		}
		long timeToTarget = targetTime - startTime;
		float bytesPerTimeUnit = (float) (endPosition - startPosition) / (endTime - startTime);
		long bytesToSkip = (long) (timeToTarget * bytesPerTimeUnit);
		long margin = bytesToSkip / 20;
		long estimate = startPosition + bytesToSkip - stepSize - margin;
		return Math.max(startPosition, Math.min(estimate, endPosition - 1));
	}
}
