package foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Puts a service in the foreground as a data-sync service (API 29 and above).
 */
public final class ForegroundStarter {
    private ForegroundStarter() {
    }

    public static void startFromService(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    public static void startFromIntentService(Service service, int id, Notification notification) {
        startFromService(service, id, notification);
    }
}
