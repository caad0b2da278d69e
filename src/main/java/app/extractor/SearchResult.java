package app.extractor;

/**
 * The outcome of one timestamp search: type 0 found the position, -1 the target lies before it,
 * -2 after it, -3 no timestamp was found.
 */
public final class SearchResult {
	public final int type;
	public final long timestamp;
	public final long position;

	public SearchResult(int type, long timestamp, long position) {
		this.type = type;
		this.timestamp = timestamp;
		this.position = position;
	}
}
