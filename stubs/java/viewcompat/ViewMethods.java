// Stands in for androidx ViewCompat (postInvalidateOnAnimation) under its renamed name.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewMethods {

    private ViewMethods() {
    }

    public static void postInvalidateOnAnimation(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
