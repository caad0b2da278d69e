/*
 * Draws the divider drawable below each child now attached to the RecyclerView, spanning the list
 * width inside its left and right padding.
 */
package app.settings;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    @Override
    public final void onDraw(final Canvas c, final RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. divider must be set before the first draw.
            final int bottom = child.getBottom() + params.bottomMargin;
            final var divider = this.divider;
            divider.setBounds(left, bottom, right, bottom + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
