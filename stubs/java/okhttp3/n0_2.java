// Stands in for Response: m = body, f = code, c() = isSuccessful.
package okhttp3;

public final class n0_2 {
    public final Response response;
    public final ResponseBody m;
    public final int f;

    public n0_2(Response response) {
        this.response = response;
        this.m = response.body();
        this.f = response.code();
    }

    public boolean c() {
        return response.isSuccessful();
    }
}
