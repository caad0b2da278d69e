/*
 * Reads the current resource configuration, so the result follows rotation; any other orientation
 * counts as not landscape.
 */
package screen;

import android.content.Context;
import android.content.res.Configuration;

/** Screen helpers. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
