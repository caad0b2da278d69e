package util;

import android.content.Context;
import android.util.TypedValue;

/** Display unit conversion. */
public final class SyncResultCallable {

    private SyncResultCallable() {
    }

    // Density-independent pixels to pixels for this context's display.
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
