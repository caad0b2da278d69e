/*
 * Looks up private Activity fields and ActivityThread methods by reflection when the class loads,
 * and keeps them in static fields. Any lookup that throws leaves its field null rather than
 * failing class loading. Callers must expect null handles and errors when they call them. The
 * relaunch method is resolved only on SDK 26 and 27 and is null elsewhere.
 */
package recreate;

import android.app.Activity;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflective handles on ActivityThread used to recreate an activity on API 26-27. */
public final class ActivityRestarter {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both field handles are read from Activity and are null if the platform has no such declared
     * field.
     */
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    /** performStopActivity(IBinder, boolean, String). */
    public static final Method firstStopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    /** performStopActivity(IBinder, boolean). */
    public static final Method secondStopMethod = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * Resolved last; it depends on the SDK check inside relaunch() as well as on reflection
     * succeeding.
     */
    public static final Method relaunchMethod = relaunch();

    private ActivityRestarter() {
    }

    /**
     * Catches Throwable so that a missing field or a denied setAccessible yields null instead of
     * an error during static initialisation.
     */
    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Class<?> activityThread() throws ClassNotFoundException {
        return Class.forName("android.app.ActivityThread");
    }

    /**
     * Uses getDeclaredMethod, so only methods declared on ActivityThread itself are found,
     * including private ones; inherited ones are not.
     */
    private static Method method(String name, Class<?>... types) {
        try {
            Method m = activityThread().getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method relaunch() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk != 26 && sdk != 27) {
            return null;
        }
        try {
            // Uses getMethod, unlike the helper above, so only a public method with this exact
            // nine-parameter signature matches.
            Method m = activityThread().getMethod("requestRelaunchActivity", IBinder.class, java.util.List.class,
                    java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
                    android.content.res.Configuration.class, boolean.class, boolean.class);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
