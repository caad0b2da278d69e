package imagecache;

import app.imageloader.ImageLoaderManager;

/** Builds image loaders; every manager shares the one configured loader. */
public final class CacheFactory {

    private CacheFactory() {
    }

    public static ImageLoaderManager create(int kind) {
        return new ImageLoaderManager();
    }
}
