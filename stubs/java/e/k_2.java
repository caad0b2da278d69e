// Stands in for appcompat's AlertDialog.Builder; a holds the view (s), layout (r) and cancelable (k).
package e;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class k_2 extends AlertDialog.Builder {
    public final Params a = new Params();

    public k_2(Context context) {
        super(context);
    }

    /**
     * Unlike appcompat's create, only a's view (or else layout r) and k are used; a title, message
     * or buttons set through the builder are dropped.
     */
    @Override
    public l_2 create() {
        l_2 dialog = new l_2(getContext());
        View view = a.s;
        if (view == null && a.r != 0) {
            view = LayoutInflater.from(getContext()).inflate(a.r, null);
        }
        if (view != null) {
            dialog.setView(view);
        }
        dialog.setCancelable(a.k);
        dialog.setCanceledOnTouchOutside(a.k);
        return dialog;
    }

    public static final class Params {
        public View s;
        public int r;
        public boolean k = true;
    }
}
