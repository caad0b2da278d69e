// Stands in for Headers (of as f).
package okhttp3;

public final class r_2 {
    private r_2() {
    }

    public static Headers f(String... namesAndValues) {
        return Headers.of(namesAndValues);
    }
}
