// Stands in for material's ViewUtils.OnApplyWindowInsetsListener (m).
package nc;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

import r0.c2_2;

public interface b0_2 extends ViewUtils.OnApplyWindowInsetsListener {
    c2_2 m(View view, c2_2 insets, c0_2 padding);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
                                                   ViewUtils.RelativePadding padding) {
        return m(view, new c2_2(insets), new c0_2(padding));
    }
}
