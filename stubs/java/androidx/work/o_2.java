// Stands in for androidx.work.Logger: logs through the installed WorkManager logger.
package androidx.work;

import android.util.Log;

public final class o_2 {

    private static final o_2 INSTANCE = new o_2(Log.INFO);

    /** Minimum level logged; WorkManager's default configuration uses Log.INFO. */
    public final int a;

    private o_2(int minimumLevel) {
        a = minimumLevel;
    }

    public static o_2 d() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }

    public void b(String tag, String message) {
        Logger.get().error(tag, message);
    }

    public void c(String tag, String message, Throwable throwable) {
        Logger.get().error(tag, message, throwable);
    }
}
