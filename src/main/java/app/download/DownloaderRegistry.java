/*
 * Keeps a registry of XmlDownloader objects under three fixed keys and returns the one that
 * matches the key v.n derives from a URL.
 */
package app.download;

import androidx.work.v;

import com.velnevio.mydefaultpname.reporting.ReportingException;

import java.util.HashMap;

public final class DownloaderRegistry {
    public final HashMap downloaders;
    /**
     * A shared registry, built once when the class loads.
     */
    public static final DownloaderRegistry instance = new DownloaderRegistry();

    /**
     * Only the exact keys ".zip", ".xml" and ".asp" match. Any other key gets a new
     * XmlDownloader(0) on every call, not a stored instance.
     */
    public final XmlDownloader getDownloader(final String url) {
        final var resultDownloader = (XmlDownloader) downloaders
                .get(v.n(url));

        if (resultDownloader == null) {
            final var reportingError = new ReportingException("XmlDownloader does not exist for url: ".concat(url));

            return new XmlDownloader(0);
        } else {
            return resultDownloader;
        }
    }

    public DownloaderRegistry() {
        final var initialSize = 3;
        downloaders = new HashMap(initialSize);
        downloaders.put(".zip", new XmlDownloader(2));
        downloaders.put(".xml", new XmlDownloader(1));
        downloaders.put(".asp", new XmlDownloader(1));
    }
}
