// Stands in for the API 26 notification call: o puts the builder on the app's "default" channel.
package o9;

import android.app.Notification;

public final class a_2 {
    private a_2() {
    }

    public static void o(Notification.Builder builder) {
        builder.setChannelId("default");
    }
}
