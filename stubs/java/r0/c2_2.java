// Stands in for WindowInsetsCompat (b/d/c/a = system window insets left/top/right/bottom; a = its impl).
package r0;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class c2_2 extends WindowInsetsCompat {
    public final Impl a;

    public c2_2(WindowInsetsCompat insets) {
        super(insets);
        a = new Impl(this);
    }

    public int a() {
        return getSystemWindowInsetBottom();
    }

    public int b() {
        return getSystemWindowInsetLeft();
    }

    public int c() {
        return getSystemWindowInsetRight();
    }

    public int d() {
        return getSystemWindowInsetTop();
    }

    public static final class Impl {
        private final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        public Insets j() {
            return insets.getSystemWindowInsets();
        }

        public c2_2 c() {
            return new c2_2(insets.consumeSystemWindowInsets());
        }

        public Insets f(int typeMask) {
            return insets.getInsets(typeMask);
        }
    }
}
