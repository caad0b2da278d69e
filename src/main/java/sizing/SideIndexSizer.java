package sizing;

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
}
