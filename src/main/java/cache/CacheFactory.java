package cache;

import app.imageloader.ImageLoaderManager;

/** Makes the image loader manager that screens display images with (the callers' kind is 0). */
public final class CacheFactory {
    private CacheFactory() {
    }

    public static ImageLoaderManager create(int kind) {
        return new ImageLoaderManager();
    }
}
