// Stand-in for the desugared JDK's j$.util.Objects (Android's library desugaring): hands on to java.util.Objects.
package j$.util;

public final class Objects {

    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }
}
