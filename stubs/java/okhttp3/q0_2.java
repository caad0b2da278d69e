// Stands in for ResponseBody; hands on to the real body.
package okhttp3;

import okio.BufferedSource;

public class q0_2 extends ResponseBody {
    private final ResponseBody body;

    public q0_2(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
