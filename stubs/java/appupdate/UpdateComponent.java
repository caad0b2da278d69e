// Stands in for Play Core's app-update component; managerProvider hands on to Play Core's own FakeAppUpdateManager,
// which answers that no update is available (there is no Play Store on this host).
package appupdate;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import contexts.ContextHolder;

public final class UpdateComponent {
    public final ManagerProvider managerProvider;

    public UpdateComponent(ContextHolder contextHolder) {
        managerProvider = new ManagerProvider(contextHolder);
    }

    /** Builds the update manager once and returns the same one after that. */
    public static final class ManagerProvider {
        private final ContextHolder contextHolder;
        private ed.e_2 manager;

        ManagerProvider(ContextHolder contextHolder) {
            this.contextHolder = contextHolder;
        }

        public synchronized Object get() {
            if (manager == null) {
                manager = new ed.e_2(new FakeAppUpdateManager(contextHolder.context));
            }
            return manager;
        }
    }
}
