// Stands in for UIL's memory cache helpers, applied to the app's shared image loader.
package images;

import com.nostra13.universalimageloader.core.e_2;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public final class MemoryCacheManager {
    private MemoryCacheManager() {
    }

    public static void removeFromCache(String uri) {
        if (e_2.K().isInited()) {
            MemoryCacheUtils.removeFromCache(uri, e_2.K().getMemoryCache());
        }
    }

    public static void clearMemoryCache() {
        if (e_2.K().isInited()) {
            e_2.K().clearMemoryCache();
        }
    }
}
