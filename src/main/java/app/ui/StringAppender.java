/*
 * Static helpers that append any number of objects to a StringBuilder in argument order, plus a
 * shortcut that opens an Activity class from any Context. concat and builderOf start with an empty
 * builder. The other append helpers write into the caller's builder, so its earlier contents stay
 * at the front.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * String building and screen-opening shortcuts. Null parts are written as "null", like
 * StringBuilder does.
 */
public final class StringAppender {
    private StringAppender() {
    }

    public static String concat(Object... parts) {
        return appendToString(new StringBuilder(), parts);
    }

    public static StringBuilder builderOf(Object... parts) {
        return append(new StringBuilder(), parts);
    }

    /**
     * Appends each part in order. A null part is written as the text null, and an empty parts
     * array leaves the builder unchanged.
     */
    public static StringBuilder append(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String appendToString(StringBuilder builder, Object... parts) {
        return append(builder, parts).toString();
    }

    /**
     * The separator goes after value, not between values: a builder holding "a", with value 1 and
     * separator ",", yields "a1,".
     */
    public static String appendWithSeparator(StringBuilder builder, Object value, String separator) {
        return appendToString(builder, value, separator);
    }

    public static String appendTail(StringBuilder builder, Object value, String tail) {
        return appendToString(builder, value, tail);
    }

    public static void startActivity(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that is not an
        // Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, Class<?> screen) {
        startActivity(context, screen);
    }
}
