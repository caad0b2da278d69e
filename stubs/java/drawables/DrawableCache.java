// Stands in for androidx ResourcesCompat under the app's name.
package drawables;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class DrawableCache {
    /**
     * Nothing in this stub reads or fills this ThreadLocal.
     */
    public static final ThreadLocal<TypedValue> localCache = new ThreadLocal<TypedValue>();

    private DrawableCache() {
    }

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
