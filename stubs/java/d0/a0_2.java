// Stands in for the app's notification-channel helper: f creates the "default" channel; B, C and D apply plain settings.
package d0;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class a0_2 {

    private a0_2() {
    }

    public static NotificationChannel f(CharSequence name) {
        return new NotificationChannel("default", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void B(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void C(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void D(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
