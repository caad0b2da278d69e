// The event's own endpoints: its config JSON (with its info pages) and its home grid JSON, from
// stubs/host/data/events/<EventID>/; and the images under stubs/host/data/images, by their path under /app/images/.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class EventRoutes {
    static final String HOST = "https://www.conference-host.example";

    private EventRoutes() {
    }

    static void register(StandInServer server) {
        // {"data":{"configInfo":...}}; the home grid URL names the same event in its path (the app
        // takes the URL's last segment as a file name, so it can carry no query).
        server.route("/app/events/EventInfo2021-02.asp", (s, path, params, body) -> {
            String eventId = params.get("EventID");
            String text = read(s, eventId, "config.json");
            if (text == null) {
                return notFound();
            }
            JsonObject config = JsonParser.parseString(text).getAsJsonObject();
            config.addProperty("homeScreenUrl", HOST + homePath(eventId));
            JsonObject data = new JsonObject();
            data.add("configInfo", config);
            // The event info pages (pages.json), beside the config.
            String pages = read(s, eventId, "pages.json");
            if (pages != null) {
                data.add("pages", JsonParser.parseString(pages));
            }
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return StandInServer.Reply.text("application/json", reply.toString());
        });
        // The event's consent form (consent.xml): its elements name the config fields they fill.
        server.route("/app/privacy/getConsentForm2018-01.asp", (s, path, params, body) -> {
            String text = read(s, params.get("EventID"), "consent.xml");
            return StandInServer.Reply.text("text/xml", text == null ? "<consentForm/>" : text);
        });
        images(server, new File(server.data, "images"), "/app/images");
        File[] events = new File(server.data, "events").listFiles(File::isDirectory);
        for (File event : events == null ? new File[0] : events) {
            server.route(homePath(event.getName()), (s, path, params, body) -> {
                String text = read(s, event.getName(), "home.json");
                return text == null ? notFound() : StandInServer.Reply.text("application/json", text);
            });
        }
    }

    private static void images(StandInServer server, File dir, String path) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                images(server, file, path + "/" + file.getName());
            } else {
                server.route(path + "/" + file.getName(), (s, p, params, body) ->
                        new StandInServer.Reply(200, "image/png", Files.readAllBytes(file.toPath())));
            }
        }
    }

    private static String homePath(String eventId) {
        return "/app/events/" + eventId + "/HomeScreen.json";
    }

    private static String read(StandInServer server, String eventId, String name) throws IOException {
        if (eventId == null || !eventId.matches("\\d+")) {
            return null;
        }
        File file = new File(server.data, "events/" + eventId + "/" + name);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    private static StandInServer.Reply notFound() {
        return new StandInServer.Reply(404, "text/plain", new byte[0]);
    }
}
