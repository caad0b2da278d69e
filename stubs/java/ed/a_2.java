// Stands in for Play's AppUpdateInfo: a availability, j flow started, a(options) = the update's pending intent.
package ed;

import android.app.PendingIntent;

import com.google.android.play.core.install.model.AppUpdateType;

public class a_2 {
    public int a;
    public int installStatus;
    public boolean j;
    public PendingIntent immediateUpdateIntent;
    public PendingIntent flexibleUpdateIntent;

    public PendingIntent a(n_2 options) {
        return options.appUpdateType() == AppUpdateType.IMMEDIATE ? immediateUpdateIntent : flexibleUpdateIntent;
    }
}
