package r0;

import java.lang.reflect.Method;

/** Holds a view method looked up by reflection, once found. */
public final class ViewMethods {
    public static Method cachedMethod;

    private ViewMethods() {
    }
}
