package app.ui.dispatch;

import android.content.Context;
import android.view.GestureDetector;

import app.callback.i_2;

/** Gesture helper of a screen: c holds (in its own c) the gesture detector that the listener's gestures go to. */
public final class d_2 {
    public final i_2 c;

    public d_2(Context context, GestureDetector.OnGestureListener listener) {
        c = i_2.e0(null);
        c.c = new GestureDetector(context, listener);
    }
}
