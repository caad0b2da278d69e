package helpers;

import java.util.List;

/** List helpers for the build-code filters. */
public final class ActivityResultParser {
    private ActivityResultParser() {}

    /**
     * Returns at the first element of a that b's contains finds. An empty a gives false.
     */
    public static boolean containsAny(List a, List b) {
        for (Object o : a) {
            if (b.contains(o)) {
                return true;
            }
        }
        return false;
    }
}
