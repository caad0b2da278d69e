package androidx.work;

/**
 * Small shared helpers of the app, kept under this package name.
 */
public final class v {

    // The file extension of a URL's path, dot included (".asp" for "a/b.asp?x=1"); "" without one.
    public static String n(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot).toLowerCase(java.util.Locale.ROOT);
    }

    // A colour string, or the fallback when it is empty or bad.
    public static int o(int fallback, String color) {
        return com.bumptech.glide.c_2.s(fallback, color);
    }

    // Whether the list holds the value.
    public static boolean c(Object value, java.util.List items) {
        return items.contains(value);
    }

    // A mutable copy of the list.
    public static java.util.List B(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }
}
