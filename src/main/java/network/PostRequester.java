package network;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts form data to the event server and returns the reply text. */
public final class PostRequester {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    private static final OkHttpClient client = new OkHttpClient();
    public static final MediaType AUDIO_MEDIA_TYPE = MediaType.parse("audio/mp4");

    private PostRequester() {
    }

    /** POSTs body (already "a=1&b=2" encoded) to url; the reply body, or null on failure. */
    public static String post(String url, String body) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, FORM)).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * POSTs the fields as multipart form data, with the JPEG image (if any) as the "photo" part;
     * tries again up to retries times. True once the server answers with a success code.
     */
    public static boolean post(String url, Map<String, String> fields, byte[] image, int retries) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.addFormDataPart(field.getKey(), field.getValue() != null ? field.getValue() : "");
        }
        if (image != null) {
            body.addFormDataPart("photo", "photo.jpg", RequestBody.create(image, MediaType.parse("image/jpeg")));
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        for (int attempt = 0; attempt <= retries; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    return true;
                }
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    /** post(url, body) under the name the sync tasks call. */
    public static String postData(String url, String body) {
        return post(url, body);
    }

    /** Multipart POST of the fields plus one optional part (its headers and body); true on a success code. */
    public static boolean postMultipart(String url, Map<String, String> fields, Headers partHeaders, RequestBody part) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.addFormDataPart(field.getKey(), field.getValue() != null ? field.getValue() : "");
        }
        if (part != null) {
            body.addPart(partHeaders, part);
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }

    /** Multipart POST with the image as "UploadSlot1": kind 1 a PNG notes overlay, else a JPEG photo. */
    public static boolean postWithImage(String url, Map<String, String> fields, byte[] image, int kind) {
        Headers headers = null;
        RequestBody part = null;
        if (image != null) {
            String name = kind == 1 ? "notes.png" : "photo.jpg";
            headers = Headers.of("Content-Disposition", "form-data; name=\"UploadSlot1\"; filename=\"" + name + "\"");
            part = RequestBody.create(image, MediaType.parse(kind == 1 ? "image/png" : "image/jpeg"));
        }
        return postMultipart(url, fields, headers, part);
    }
}
