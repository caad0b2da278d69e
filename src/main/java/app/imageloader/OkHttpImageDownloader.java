/*
 * Fetches image bytes over OkHttp for the image loader. Each URI becomes a GET request run through
 * Firebase performance tracing. A successful body comes back as a 32 KB buffered stream tagged
 * with its content length. Any other status closes the body and throws an IOException naming the
 * code and URL.
 */
package app.imageloader;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import imagestream.SizedInputStream;
import imagesupport.ImageComponent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpImageDownloader extends ImageComponent {
    public final OkHttpClient client;

    /**
     * @param context Application context
     */
    public OkHttpImageDownloader(Context context, OkHttpClient client) {
        super(context);
        this.client = client;
    }

    @Override
    public final SizedInputStream openNetworkStream(Object imageForEncoding, String uri) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(uri);
        Request request = builder.build();
        Response response =
                FirebasePerfOkHttpClient.execute(client.newCall(request));
        ResponseBody body = response.body();
        if (response.isSuccessful()) {
            InputStream stream = body.byteStream();
            long contentLength = body.contentLength();
            // OkHttp reports -1 when the length is unknown. The value is cast to int, so a body
            // larger than Integer.MAX_VALUE wraps.
            return new SizedInputStream(new BufferedInputStream(stream, 32768), (int) contentLength);
        } else {
            // The body is closed here because no stream is returned on failure.
            body.close();
            throw new IOException("Image request failed with response code " + response.code() +
                    "\nURL: " + uri);
        }
    }
}
