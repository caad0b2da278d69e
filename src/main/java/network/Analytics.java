package network;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts a registration request to the event server. */
public final class Analytics {

    private static final OkHttpClient client = new OkHttpClient();

    private Analytics() {
    }

    /** POSTs to url (parameters in the query) with the app key; true once the server accepts it. */
    public static Boolean post(String url, String key) {
        Request request = new Request.Builder().url(url).header("key", key)
                .post(RequestBody.create(new byte[0], null)).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
