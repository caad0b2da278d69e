/*
 * Streams the body of an HTTP response from a URL into the file at a path, copying 8192 bytes at a
 * time.
 */
package app.content;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import logging.ErrorLogger;

/** Downloads a document to a local file. */
public final class Analytics {
    private Analytics() {
    }

    public static void download(String url, String path) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            File file = new File(path);
            // The input stream opens first, so when the request fails no file is created. A copy
            // that fails partway leaves the partly written file in place.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // Any IOException is reported and rethrown unchecked with the URL. The finally block
            // disconnects in every case.
            ErrorLogger.report();
            throw new UncheckedIOException("Download failed: " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
