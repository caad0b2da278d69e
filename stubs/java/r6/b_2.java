// Stands in for UIL's DiskCacheUtils on the shared loader's disk cache (c find, b remove).
package r6;

import com.nostra13.universalimageloader.core.e_2;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

public final class b_2 {
    private b_2() {
    }

    public static File c(String imageUri) {
        return DiskCacheUtils.findInCache(imageUri, e_2.K().getDiskCache());
    }

    public static boolean b(String imageUri) {
        return DiskCacheUtils.removeFromCache(imageUri, e_2.K().getDiskCache());
    }
}
