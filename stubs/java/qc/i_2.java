// Stands in for GestureDetectorCompat; c is the platform detector it wraps.
package qc;

import android.content.Context;
import android.view.GestureDetector;

public final class i_2 {
    public final GestureDetector c;

    public i_2(Context context, GestureDetector.OnGestureListener listener) {
        c = new GestureDetector(context, listener);
    }
}
