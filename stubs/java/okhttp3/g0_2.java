// Stands in for Request.Builder (url as f, build as a).
package okhttp3;

public class g0_2 extends Request.Builder {
    public g0_2 f(String url) {
        url(url);
        return this;
    }

    public Request a() {
        return build();
    }
}
