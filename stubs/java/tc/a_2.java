// Stands in for material's CancelableFontCallback.ApplyFont (l = apply).
package tc;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback;

public interface a_2 extends CancelableFontCallback.ApplyFont {
    void l(Typeface typeface);

    @Override
    default void apply(Typeface typeface) {
        l(typeface);
    }
}
