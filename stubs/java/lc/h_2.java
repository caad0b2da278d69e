// Stands in for ExtendedFloatingActionButton.Size (j = layout params).
package lc;

import android.view.ViewGroup;

public interface h_2 {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams j();
}
