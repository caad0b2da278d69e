// Stands in for ResourcesCompat (a = getDrawable).
package h0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class i_2 {
    private i_2() {
    }

    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}
