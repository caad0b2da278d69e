// Stands in for SidecarWindowBackend.WindowLayoutChangeCallbackWrapper: one registered layout callback.
package androidx.window.layout;

import android.app.Activity;

import androidx.activity.l_2;

import java.util.concurrent.Executor;

public final class s_2 {

    public final Activity a;
    public final Executor b;
    public final l_2 c;
    /** Last layout info delivered, or null. */
    public a0_2 d;

    public s_2(Activity activity, Executor executor, l_2 callback) {
        a = activity;
        b = executor;
        c = callback;
    }
}
