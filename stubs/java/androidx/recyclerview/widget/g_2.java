// Stands in for androidx.recyclerview.widget.RecyclerView.ItemDecoration.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public abstract class g_2 extends RecyclerView.ItemDecoration {

    /** Item offsets; none by default. */
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    /** Draws under the items. */
    public void c(Canvas canvas, RecyclerView parent) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        a(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        c(canvas, parent);
    }
}
