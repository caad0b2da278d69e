// Stands in for androidx OnApplyWindowInsetsListener (E = onApplyWindowInsets).
package r0;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface c0_2 extends OnApplyWindowInsetsListener {
    c2_2 E(View view, c2_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return E(view, new c2_2(insets));
    }
}
