// Stands in for androidx.transition's GhostView (f = reserveEndViewTransition).
package t1;

import android.view.View;
import android.view.ViewGroup;

public interface h_2 {
    void setVisibility(int visibility);

    void f(ViewGroup viewGroup, View view);
}
