// Stands in for Play's AppUpdateManager; b keeps its install-state listeners (a = unregister).
package ed;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class e_2 {
    public final Listeners b;
    private final AppUpdateManager manager;

    public e_2(AppUpdateManager manager) {
        this.manager = manager;
        b = new Listeners(manager);
    }

    /** The update info, as availability and install status. */
    public Task<a_2> getAppUpdateInfo() {
        return manager.getAppUpdateInfo().continueWith(task -> {
            AppUpdateInfo info = task.getResult();
            a_2 result = new a_2();
            result.a = info.updateAvailability();
            result.installStatus = info.installStatus();
            return result;
        });
    }

    /** Restarts the app to finish a downloaded flexible update. */
    public Task<Void> completeUpdate() {
        return manager.completeUpdate();
    }

    public static final class Listeners {
        private final AppUpdateManager manager;

        Listeners(AppUpdateManager manager) {
            this.manager = manager;
        }

        public void a(Object listener) {
            manager.unregisterListener((InstallStateUpdatedListener) listener);
        }
    }
}
