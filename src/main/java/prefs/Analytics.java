package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * The app's one preferences file. A string that was never stored reads as "-1".
 */
public final class Analytics {

    private static final String NO_VALUE = "-1";

    private Analytics() {
    }

    public static SharedPreferences getPreferences() {
        return EventScribeApplication.instance.getSharedPreferences("EventScribePrefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, NO_VALUE);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /** Stores the event and client ids that the application's cached records are loaded by. */
    public static void setIds(String eventId, String clientId) {
        getPreferences().edit().putString("loadedEventID", eventId).putString("loadedClientID", clientId).apply();
    }

    /** Per-event values are stored under the key followed by the event id. */
    public static String getValue(String key, String eventId) {
        return getString(key + eventId);
    }

    public static void setValue(String key, String value, String eventId) {
        putString(key + eventId, value);
    }

    public static boolean hasValue(String key, String eventId) {
        return !NO_VALUE.equals(getValue(key, eventId));
    }

    /** Read from the "showPoster" flag that login stores per event; true when never stored. */
    public static boolean showsPosters(String eventId) {
        return getPreferences().getBoolean("showPoster" + eventId, true);
    }
}
