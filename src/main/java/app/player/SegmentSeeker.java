/*
 * Narrows a byte range toward the position of a target time over repeated calls. seekTo starts a
 * SeekOperation from the bounds in index. The caller then calls readSegment again and again: each
 * call probes bytes with reader and tightens the range, or it puts a position in seekPosition and
 * returns 1 so the caller moves the input there. A return of 0 means the input is already in
 * place. currentSegment holds the state between calls and is cleared, along with
 * reader.onSeekFinished, when the seek ends.
 */
package app.player;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

import app.extractor.MediaInput;
import app.extractor.SearchResult;
import app.extractor.SeekBounds;
import app.extractor.SeekOperation;
import app.extractor.SeekPosition;
import app.extractor.TimestampConverter;
import app.extractor.TimestampSearcher;
import app.util.Checks;

public final class SegmentSeeker {
    public final SeekBounds index;
    public final TimestampSearcher reader;
    public final int maxReadSize;

    /**
     * Null when no seek is active. readSegment needs seekTo to set it first, or checkNotNull
     * fails.
     */
    public SeekOperation currentSegment;

    /**
     * maxReadSize is the range size at which narrowing stops and the seek settles on the range
     * start.
     */
    public SegmentSeeker(
            final TimestampConverter mediaFormat,
            final TimestampSearcher reader,
            final long windowStartTimeUs,
            final long left,
            final long right,
            final long elasticity,
            final long requestedPeriodTimeUs,
            final int maxReadSize
    ) {
        this.reader = reader;
        this.maxReadSize = maxReadSize;
        index = new SeekBounds(mediaFormat,
                windowStartTimeUs, left, right, elasticity, requestedPeriodTimeUs);
    }

    /**
     * Combines four bytes from pos onward, most significant first; bytes 01 02 03 04 give
     * 0x01020304 (16909060). pos + 3 must lie inside the array.
     */
    public static int readBigEndianInt(final int pos, final byte[] bytes) {
        final int mask = 0xFF; // drops the sign extension of each byte
        final int i1 = (bytes[pos] & mask) << 24;
        final int i2 = (bytes[pos + 1] & mask) << 16;
        final int i3 = (bytes[pos + 2] & mask) << 8;
        final int i4 = (bytes[pos + 3] & mask);
        return i1 | i2 | i3 | i4;
    }

    public final int readSegment(final MediaInput input, final SeekPosition seekPosition) throws AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException,
            FileDataSource.FileDataSourceException,
            HttpDataSource.HttpDataSourceException,
            RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException,
            EOFException,
            InterruptedIOException {
        while (true) {
            final var segment = currentSegment;
            Checks.checkNotNull(segment);

            final var currentStart = segment.startPosition;
            final var currentEnd = segment.endPosition;
            final var segmentEnd = segment.nextPosition;
            final var size = currentEnd - currentStart;
            final var maxReadSize = this.maxReadSize;
            final var reader = this.reader;
            // Once the range fits in one read, the seek ends at its start. For example, start
            // 1000, end 1500 and maxReadSize 512 give size 500, so reading goes on from 1000.
            if (size <= maxReadSize) {
                currentSegment = null;
                reader.onSeekFinished();
                final var position = input.position;
                if (currentStart == position) {
                    return 0;
                } else {
                    seekPosition.position = currentStart;
                    return 1;
                }
            }
            final var position = input.position;
            final var delta = segmentEnd - position;

            // The input only skips forward, by 0 to 262144 bytes (256 KiB). A probe behind the
            // current position, or farther ahead than that, is handed to the caller as a seek.
            if (delta < 0L || delta > 262144L) {
                if (segmentEnd == position) {
                    return 0;
                } else {
                    seekPosition.position = segmentEnd;
                    return 1;
                }
            }

            input.skip((int) delta);
            // The search reads from the position just reached, so any earlier peek offset is
            // reset.
            input.peekOffset = 0;

            final SearchResult segmentData = reader.search(input, segment.targetTime);
            final var responseStatus = segmentData.type;
            final var newStart = segmentData.timestamp;
            final var newEnd = segmentData.position;
            // Result type -3 ends the seek at the probe position. -2 raises the range start to the
            // result, -1 lowers the range end, and 0 ends at the result position. Any other type
            // is an error.
            if (responseStatus != -3) {
                if (responseStatus != -2) {
                    if (responseStatus != -1) {
                        if (responseStatus != 0) {
                            throw new IllegalStateException("Invalid case");
                        }
                        final var delta2 = newEnd - input.position;

                        // A found position inside the same forward window is skipped to directly,
                        // so the check below can return 0 without a seek by the caller.
                        if (delta2 >= 0L && delta2 <= 262144L) {
                            input.skip((int) delta2);
                        }

                        currentSegment = null;
                        reader.onSeekFinished();
                        final var position1 = input.position;
                        if (newEnd == position1) {
                            return 0;
                        } else {
                            seekPosition.position = newEnd;
                            return 1;
                        }
                    }
                    // In both narrowing cases the next probe is worked out again from the new
                    // bounds, and the loop then probes again.
                    segment.endTime = newStart;
                    segment.endPosition = newEnd;

                    segment.nextPosition = SeekOperation.computeNextPosition(segment.targetTime, segment.startTime, newStart,
                            segment.startPosition, newEnd, segment.stepSize);
                } else {
                    segment.startTime = newStart;
                    segment.startPosition = newEnd;
                    segment.nextPosition = SeekOperation.computeNextPosition(segment.targetTime, newStart, segment.endTime, newEnd, segment.endPosition, segment.stepSize);
                }
            } else {
                currentSegment = null;
                reader.onSeekFinished();
                final var position1 = input.position;
                if (segmentEnd == position1) {
                    return 0;
                } else {
                    seekPosition.position = segmentEnd;
                    return 1;
                }
            }
        }
    }

    /**
     * A new search starts only when none is active or the time differs, so repeated calls for the
     * same time keep the narrowed range. The new range begins as the full bounds in index.
     */
    public final void seekTo(final long timeUs) {
        if (currentSegment == null
            || currentSegment.seekTimeUs != timeUs) {
            final var seekPoints = index;
            final var mediaFormat = seekPoints.converter;
            final var seekPosition = mediaFormat.toTargetTime(timeUs);
            final var periodStartTime = seekPoints.startPosition;
            final var segmentEndTime = seekPoints.endPosition;
            final var firstSegmentStart = seekPoints.startTime;
            final var lastSegmentEnd = seekPoints.endTime;

            currentSegment =
                    new SeekOperation(timeUs, seekPosition, firstSegmentStart, lastSegmentEnd,
                            periodStartTime, segmentEndTime);
        }
    }
}
