/*
 * Holds two unrelated static helpers: a %s formatter that tolerates mismatched argument counts,
 * and a blocking GET that checks whether a reply contains a token through one shared OkHttpClient.
 */
package analytics;

/** Message formatting that never fails: each "%s" takes the next argument, extra ones are appended in brackets. */
public final class Analytics {
    private Analytics() {
    }

    public static String format(String template, Object... args) {
        template = String.valueOf(template);
        if (args == null) {
            args = new Object[] {"(Object[])null"};
        }
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        // Worked: format("a %s b %s", 1) fills the first slot and keeps the rest as "a 1 b %s".
        // format("x", 1, 2) has no slot and gives "x [1, 2]". A null args array becomes the single
        // extra "(Object[])null".
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    private static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    /** GETs url; true when the server answers and its reply contains token. */
    public static boolean requestAndCheck(String url, String token) {
        // Blocks the calling thread, so it must not run on Android's main thread. The try block
        // closes the response, and an I/O failure gives false.
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null && response.body().string().contains(token);
        } catch (java.io.IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
