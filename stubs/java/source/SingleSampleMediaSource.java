// Stands in for an older renamed copy of ExoPlayer's SingleSampleMediaSource (uri, factory, format constructor).
package source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.WrappingMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SingleSampleMediaSource extends WrappingMediaSource {
    public SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format) {
        // Only the format's mime type, language and selection flags are kept, and the duration is
        // left unset.
        super(new com.google.android.exoplayer2.source.SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(new MediaItem.SubtitleConfiguration.Builder(uri)
                        .setMimeType(format.sampleMimeType)
                        .setLanguage(format.language)
                        .setSelectionFlags(format.selectionFlags)
                        .build(), C.TIME_UNSET));
    }
}
