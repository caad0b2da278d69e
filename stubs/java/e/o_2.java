// Stands in for AppCompatActivity: u() = support fragment manager, x() = support action bar, z() = onSupportNavigateUp.
package e;

import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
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

    /** registerForActivityResult under its short name. */
    public <I, O> androidx.activity.result.ActivityResultLauncher<I> t(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    /** setSupportActionBar under its short name. */
    public void A(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public Bar x() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new Bar(bar);
    }

    /** The support action bar: u title, m background, s up indicator, p home-as-up, q/n the custom title view. */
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

        /** setDisplayShowCustomEnabled(true). */
        public void q() {
            bar.setDisplayShowCustomEnabled(true);
        }

        /** setCustomView with the title layout, whose text view is action_bar_title. */
        public void n() {
            bar.setCustomView(com.velnevio.CASevents.R.layout.action_bar_title);
        }
    }
}
