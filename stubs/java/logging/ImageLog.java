// Stands in for UIL's L logger: log(priority, error, message) with android.util.Log priorities.
package logging;

import android.util.Log;

import com.nostra13.universalimageloader.utils.L;

public final class ImageLog {
    private ImageLog() {
    }

    public static void log(int priority, Throwable error, String message) {
        // Below error priority the throwable is dropped, while UIL's own logger appends its stack
        // trace to the message.
        if (priority >= Log.ERROR) {
            L.e(error, message);
        } else if (priority == Log.WARN) {
            L.w(message);
        } else if (priority == Log.INFO) {
            L.i(message);
        } else {
            L.d(message);
        }
    }

    public static void debug(String message) {
        L.d(message);
    }
}
