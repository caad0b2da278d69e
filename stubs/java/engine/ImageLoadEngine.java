// Stands in for UIL's ImageLoaderEngine: initialises the shared loader with the configuration and
// exposes the engine's view-id to cache-key map as viewKeys.
package engine;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.e_2;
import com.nostra13.universalimageloader.core.h_2;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoadEngine {
    public final Map viewKeys;

    public ImageLoadEngine(h_2 config) {
        e_2 loader = e_2.K();
        if (!loader.isInited()) {
            loader.init(config.toConfiguration());
        }
        viewKeys = keysOf(loader);
    }

    private static Map keysOf(ImageLoader loader) {
        try {
            Field engineField = ImageLoader.class.getDeclaredField("engine");
            engineField.setAccessible(true);
            Object engine = engineField.get(loader);
            Field keysField = engine.getClass().getDeclaredField("cacheKeysForImageAwares");
            keysField.setAccessible(true);
            return (Map) keysField.get(engine);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // If the reflection fails, this new empty map is not tied to the engine, so nothing
            // reads or changes it.
            return new HashMap();
        }
    }
}
