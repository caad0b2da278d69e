package cache;

import com.nostra13.universalimageloader.core.e_2;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/** Reaches the shared image loader's memory and disk caches. */
public final class MemoryCacheManager {
    private MemoryCacheManager() {
    }

    /** Drops the decoded bitmaps held in memory. */
    public static void clear() {
        e_2.K().U();
    }

    /** The url's decoded bitmap held in memory, or null when there is none. */
    public static android.graphics.Bitmap getCachedBitmap(String url) {
        e_2 loader = e_2.K();
        if (url == null || !loader.isInited()) {
            return null;
        }
        java.util.List<android.graphics.Bitmap> bitmaps =
                com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader.getMemoryCache());
        return bitmaps.isEmpty() ? null : bitmaps.get(0);
    }

    /** The disk-cached file for the url, or null when it is not cached. */
    public static File findCachedFile(String url) {
        e_2 loader = e_2.K();
        if (url == null || !loader.isInited()) {
            return null;
        }
        return DiskCacheUtils.findInCache(url, loader.getDiskCache());
    }

    /** The disk cache's file for the url, whether or not it is fetched yet; null before the loader is set up. */
    public static File getCachedFile(String url) {
        e_2 loader = e_2.K();
        return url == null || !loader.isInited() ? null : loader.getDiskCache().get(url);
    }
}
