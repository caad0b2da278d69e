// Stands in for Material's SnackbarManager.SnackbarRecord: one queued bar and its duration.
package snackbar;

import java.lang.ref.WeakReference;

public final class BarRecord {
    public final WeakReference<ManagerCallback> callback;
    public int duration;

    public BarRecord(int duration, ManagerCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
