package files;

import android.net.Uri;
import android.webkit.URLUtil;

/**
 * URL checks and file names for downloaded files.
 */
public final class SharedFileUtils {
    private SharedFileUtils() {
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    /** The last path segment of the URL, e.g. "faq.pdf" for "https://h/docs/faq.pdf?v=2". */
    public static String fileNameFor(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? String.valueOf(url.hashCode()) : name;
    }
}
