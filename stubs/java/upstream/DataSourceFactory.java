// Stands in for a renamed ExoPlayer data source factory: file paths are read from disk, other URIs over HTTP.
package upstream;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

public class DataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new RoutingDataSource();
    }

    static final class RoutingDataSource implements DataSource {
        private final DataSource file = new FileDataSource();
        private final DataSource http = new DefaultHttpDataSource.Factory().createDataSource();
        private DataSource current;

        @Override
        public void addTransferListener(TransferListener transferListener) {
            file.addTransferListener(transferListener);
            http.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            String scheme = dataSpec.uri.getScheme();
            // Only a missing or "file" scheme reads from disk here; content, asset and every other
            // scheme go to HTTP, unlike ExoPlayer's DefaultDataSource, which gives those schemes
            // their own sources.
            current = scheme == null || "file".equals(scheme) ? file : http;
            return current.open(dataSpec);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return current.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return current == null ? null : current.getUri();
        }

        @Override
        public void close() throws IOException {
            if (current != null) {
                current.close();
                current = null;
            }
        }
    }
}
