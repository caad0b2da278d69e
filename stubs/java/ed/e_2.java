// Stands in for Play's AppUpdateManager; b keeps its install-state listeners (a = unregister).
package ed;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class e_2 {
    public final Listeners b;

    public e_2(AppUpdateManager manager) {
        b = new Listeners(manager);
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
