package app.extractor;

/** Holds the byte position a reader should seek to next. */
public final class SeekPosition {
	public long position;
}
