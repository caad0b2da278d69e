// Stands in for DrawableCompat (g = setTint).
package j0;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class b_2 {
    private b_2() {
    }

    public static void g(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }
}
