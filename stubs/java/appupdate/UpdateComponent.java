// Stands in for Play Core's app-update component; managerProvider hands on to AppUpdateManagerFactory.
package appupdate;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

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
                manager = new ed.e_2(AppUpdateManagerFactory.create(contextHolder.context));
            }
            return manager;
        }
    }
}
