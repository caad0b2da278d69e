package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log of errors and events. Each call writes one line to the Android log, naming the
 * class and method that made it; the level follows the method's name.
 */
public final class ErrorLogger {

    private static final String TAG = "EventScribe";

    /** Extra loggers that callers dispatch to, each in turn. */
    public static final List<Logger> loggers = new CopyOnWriteArrayList<>();

    /** An extra logger: EventCallbacks hands each of its calls on to every registered one. */
    public interface Logger {
        void dispatchToLoggers(Object... args);

        void forwardToLoggers(Object... args);

        void relayToLoggers(Object... args);

        void broadcastToLoggers(Object... args);

        void notifyLoggers();
    }

    /** The one instance, for callers that reach the log through an object. */
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    // The element after this class's own frames is the caller.
    private static String caller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(ErrorLogger.class.getName())) {
                return element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
            }
        }
        return "";
    }

    public static void init() {
        Log.i(TAG, "logging from " + caller());
    }

    public static void d() {
        Log.d(TAG, caller());
    }

    public static void trace() {
        Log.v(TAG, caller());
    }

    public static void logInfo(CharSequence message) {
        Log.i(TAG, caller() + ": " + message);
    }

    public static void logEvent() {
        Log.i(TAG, caller());
    }

    public static void logWarning() {
        Log.w(TAG, caller());
    }

    public static void log() {
        Log.e(TAG, caller());
    }

    public static void log(String message) {
        Log.e(TAG, caller() + ": " + message);
    }

    public static void logError() {
        Log.e(TAG, caller());
    }

    public static void logException() {
        Log.e(TAG, "exception at " + caller());
    }

    public static void report() {
        Log.e(TAG, "reported at " + caller());
    }

    public static void handleOutOfMemory() {
        Log.e(TAG, "out of memory at " + caller());
        System.gc();
    }
}
