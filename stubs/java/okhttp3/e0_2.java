// Stands in for OkHttpClient (newCall as b).
package okhttp3;

public class e0_2 extends OkHttpClient {
    public e0_2() {
        super();
    }

    public e0_2(OkHttpClient.Builder builder) {
        super(builder);
    }

    public Call b(Request request) {
        return newCall(request);
    }
}
