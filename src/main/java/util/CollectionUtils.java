package util;

import java.util.ArrayList;
import java.util.Collection;

/** Collection helpers. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A copy of the collection, safe to iterate while the original changes. */
    public static <T> ArrayList<T> snapshot(Collection<T> items) {
        return new ArrayList<>(items);
    }
}
