package sizing;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

/** Small view-sizing helpers. */
public final class SideIndexSizer {
    private SideIndexSizer() {
    }

    /** Sets the view's layout width in pixels. */
    public static void setWidth(int width, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /** Tints the view's background, e.g. a button's fill. */
    public static void setTint(int color, View view) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Collapses the view to no width and no height. */
    public static void setZeroSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = 0;
        params.height = 0;
        view.setLayoutParams(params);
    }
}
