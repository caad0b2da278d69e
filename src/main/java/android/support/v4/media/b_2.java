package android.support.v4.media;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.l0;
import androidx.lifecycle.o0_2;

import java.util.List;

/**
 * The app's string, list and screen-start helpers.
 */
public final class b_2 {
    private b_2() {
    }

    /** Starts a screen with one string extra. */
    public static void v(Context context, Class<?> screen, String key, String value) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(key, value);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The text followed by the number. */
    public static String i(int value, String text) {
        return text + value;
    }

    /** The element that far from the end of the list (1 = the last). */
    public static Object f(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }

    /** A factory's create with extras, which ignores the extras. */
    public static l0 a(o0_2 factory, Class<?> modelClass, i1.e_2 extras) {
        return factory.c(modelClass);
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }

    /** Checks that the value is present. */
    public static void y(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static StringBuilder t(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String n(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
