// Stands in for ViewCompat's animation-frame invalidation.
package r0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class d1_2 {
    private d1_2() {
    }

    public static void postInvalidateOnAnimation(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
