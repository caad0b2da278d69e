// Stands in for androidx DrawableCompat's tinting under its renamed name.
package tint;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTint {

    private DrawableTint() {
    }

    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void applyTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
