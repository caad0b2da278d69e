// Stand-in for the event platform's servers: one small HTTP and HTTPS server on this machine that the app's host
// names reach through stubs/host/hosts. Each endpoint is a Route registered by its path; replies are built from the
// sample data under stubs/host/data and the request's parameters.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** One endpoint: gets the request's parameters (query and form body) and answers with a reply. */
    public interface Route {
        Reply handle(StandInServer server, String path, Map<String, String> params, byte[] body) throws IOException;
    }

    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(String type, String body) {
            return new Reply(200, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static StandInServer running;

    /** Path (lower case, without the query) to its route. */
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final File data;
    private HttpServer http;
    private HttpsServer https;

    private StandInServer(File data) {
        this.data = data;
    }

    /** Starts the server once per JVM on the ports that the system properties standin.http/standin.https give. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            StandInServer server = new StandInServer(new File(System.getProperty("standin.data", "stubs/host/data")));
            Routes.register(server);
            try {
                server.listen(Integer.getInteger("standin.http", 80), Integer.getInteger("standin.https", 443));
            } catch (java.net.BindException e) {
                // Already serving: started by this JVM under another class loader (a test sandbox).
                return server;
            }
            running = server;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running = null;
        }
    }

    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    private void listen(int httpPort, int httpsPort) throws Exception {
        // Listens where the hosts file points the app's host names.
        java.net.InetAddress address = java.net.InetAddress.getByName("www.appservice.example");
        http = HttpServer.create(new InetSocketAddress(address, httpPort), 0);
        https = HttpsServer.create(new InetSocketAddress(address, httpsPort), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/server.p12"))) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // Builds the engine's static tables now, with the security providers of this moment (Robolectric adds
        // Conscrypt, whose EC parameters the JDK's engine cannot load, only around each test).
        tls.createSSLEngine();
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path.toLowerCase());
        if (route == null) {
            // A route registered for a folder ("/slides/") answers for the files in it.
            route = routes.get(path.substring(0, path.lastIndexOf('/') + 1).toLowerCase());
        }
        if (route == null && path.toLowerCase().endsWith(".zip")) {
            // A configured zip URL: the reply of the .asp path of the same name, as a zip's only entry.
            route = zipped(routes.get(path.toLowerCase().replaceAll("\\.zip$", ".asp")));
        }
        Reply reply;
        try {
            reply = route == null ? new Reply(404, "text/plain", new byte[0]) : route.handle(this, path, params, body);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Route zipped(Route xml) {
        return xml == null ? null : (server, path, params, body) -> {
            Reply reply = xml.handle(server, path, params, body);
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry(path.substring(path.lastIndexOf('/') + 1).replaceAll("(?i)zip$", "xml")));
                zip.write(reply.body);
            }
            return new Reply(reply.status, "application/zip", bytes.toByteArray());
        };
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
