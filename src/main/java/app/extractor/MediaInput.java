package app.extractor;

import java.io.EOFException;

/** Media bytes read from a position in the stream; data holds the bytes from position 0. */
public final class MediaInput {
	public final byte[] data;
	public long position;
	public int peekOffset;

	public MediaInput(byte[] data, long position) {
		this.data = data;
		this.position = position;
	}

	// Moves the read position forward by length bytes.
	public void skip(int length) throws EOFException {
		if (position + length > data.length) {
			throw new EOFException();
		}
		position += length;
	}
}
