// Stands in for Response: m = body, f = code, c() = isSuccessful.
package okhttp3;

public final class n0_2 {
    public final Response response;
    public final q0_2 m;
    public final int f;

    public n0_2(Response response) {
        this.response = response;
        this.m = response.body() == null ? null : new q0_2(response.body());
        this.f = response.code();
    }

    public boolean c() {
        return response.isSuccessful();
    }
}
