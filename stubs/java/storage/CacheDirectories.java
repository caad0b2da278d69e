// Stands in for UIL's StorageUtils.getCacheDirectory: the app's cache directory, preferring external storage.
package storage;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class CacheDirectories {
    private CacheDirectories() {
    }

    public static File get(Context context, boolean preferExternal) {
        return StorageUtils.getCacheDirectory(context, preferExternal);
    }
}
