package nc;

import android.view.View;

/** Relative padding that window insets are added onto, then applied to a view. */
public class InsetsTarget {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public InsetsTarget(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public void applyToView(View view) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
