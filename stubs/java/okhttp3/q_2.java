// Stands in for FormBody; writes through a real FormBody.
package okhttp3;

import java.io.IOException;
import java.util.List;

import okio.BufferedSink;

public final class q_2 extends RequestBody {
    public final FormBody body;

    public q_2(List<String> encodedNames, List<String> encodedValues) {
        body = new FormBody(encodedNames, encodedValues);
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
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
