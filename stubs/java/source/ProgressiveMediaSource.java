// Stands in for an older renamed copy of ExoPlayer's ProgressiveMediaSource; hands on to ExoPlayer 2.19.
package source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource {
    private ProgressiveMediaSource() {
    }

    public static final class Factory {
        private final com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory factory;

        public Factory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
            factory = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
        }

        public Factory setDrmSessionManager(DrmSessionManager drmSessionManager) {
            // The same manager is returned for every media item, because ExoPlayer 2.19's factory
            // takes a per-item provider.
            factory.setDrmSessionManagerProvider(item -> drmSessionManager);
            return this;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            return factory.createMediaSource(mediaItem);
        }
    }
}
