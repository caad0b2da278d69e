// Stands in for Request; holds the real request built by g0_2.
package okhttp3;

public final class h0_2 {
    public final Request request;

    public h0_2(Request request) {
        this.request = request;
    }
}
