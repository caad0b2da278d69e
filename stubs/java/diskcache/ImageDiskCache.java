// Stands in for UIL's UnlimitedDiskCache: files in cacheDir, or reserveDir when cacheDir is unusable.
package diskcache;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class ImageDiskCache extends UnlimitedDiskCache {
    public ImageDiskCache(File cacheDir, File reserveDir, FileNameGenerator fileNamer) {
        super(cacheDir, reserveDir, fileNamer);
    }
}
