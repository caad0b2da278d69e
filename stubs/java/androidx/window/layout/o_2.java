// Stands in for SidecarCompat.FirstAttachAdapter: registers the activity once its window is attached.
package androidx.window.layout;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

public final class o_2 implements View.OnAttachStateChangeListener {

    private final q_2 sidecar;
    private final WeakReference<Activity> activity;

    public o_2(q_2 sidecar, Activity activity) {
        this.sidecar = sidecar;
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        Activity target = activity.get();
        Window window = target == null ? null : target.getWindow();
        IBinder token = window == null ? null : window.getAttributes().token;
        if (token != null) {
            sidecar.g(token, target);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
