// Stands in for AppCompatActivity: u() = support fragment manager, x() = support action bar, z() = onSupportNavigateUp.
package e;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.w0_2;

public class o_2 extends d0_2 {
    public w0_2 u() {
        return new w0_2(getSupportFragmentManager());
    }

    @Override
    public boolean onSupportNavigateUp() {
        return z();
    }

    /** onSupportNavigateUp under its short name. */
    public boolean z() {
        return super.onSupportNavigateUp();
    }

    public Bar x() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new Bar(bar);
    }

    /** The support action bar: u title, m background, s up indicator, p home-as-up. */
    public static final class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void u(CharSequence title) {
            bar.setTitle(title);
        }

        public void m(Drawable background) {
            bar.setBackgroundDrawable(background);
        }

        public void s(Drawable indicator) {
            bar.setHomeAsUpIndicator(indicator);
        }

        public void p(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public void r() {
            bar.show();
        }
    }
}
