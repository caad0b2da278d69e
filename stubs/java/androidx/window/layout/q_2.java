// Stands in for androidx.window.layout.SidecarCompat: hands on to a real one.
package androidx.window.layout;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;

public final class q_2 implements e_2 {

    private final SidecarCompat sidecar;

    public q_2(Context context) {
        sidecar = new SidecarCompat(context);
    }

    /** Registers the activity's window under its token. */
    public void g(IBinder windowToken, Activity activity) {
        sidecar.register(windowToken, activity);
    }

    public void f(Activity activity) {
        onWindowLayoutChangeListenerRemoved(activity);
    }

    public void h(ExtensionCallbackInterface callback) {
        setExtensionCallback(callback);
    }

    @Override
    public boolean validateExtensionInterface() {
        return sidecar.validateExtensionInterface();
    }

    @Override
    public void setExtensionCallback(ExtensionCallbackInterface callback) {
        sidecar.setExtensionCallback(callback);
    }

    @Override
    public void onWindowLayoutChangeListenerAdded(Activity activity) {
        sidecar.onWindowLayoutChangeListenerAdded(activity);
    }

    @Override
    public void onWindowLayoutChangeListenerRemoved(Activity activity) {
        sidecar.onWindowLayoutChangeListenerRemoved(activity);
    }
}
