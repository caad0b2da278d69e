// Stands in for ViewCompat's layout direction (d).
package r0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class m0_2 {
    private m0_2() {
    }

    public static int d(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
