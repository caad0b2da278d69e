package util;

/** Joins text parts; a null part counts as empty. */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
