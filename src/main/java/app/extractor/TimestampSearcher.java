/*
 * Declares the probe used while seeking by timestamp. search inspects the input around its current
 * position and classifies targetTime against what it finds as a SearchResult. onSeekFinished marks
 * the end of a seek.
 */
package app.extractor;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;

/** Looks for the target timestamp around the input's position. */
public interface TimestampSearcher {

	/**
	 * The throws clause names each ExoPlayer data source's I/O exception, plus EOF and
	 * interruption, so callers must handle read failures from any of these sources.
	 */
	SearchResult search(MediaInput input, long targetTime) throws AssetDataSource.AssetDataSourceException,
			ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
			HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
			UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException;

	void onSeekFinished();
}
