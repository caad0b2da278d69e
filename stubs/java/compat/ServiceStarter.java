// Stands in for androidx ContextCompat (getColor, startForegroundService) under its renamed name.
package compat;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static void startForegroundService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
