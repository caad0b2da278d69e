// The event's own endpoints: its config JSON (with its info pages) and its home grid JSON, from
// stubs/host/data/events/<EventID>/; the images under stubs/host/data/images, by their path under /app/images/; the
// audio files of stubs/host/data/media under /media/; the speakers' slides under /slides/.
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
            // The schedule zip's address names the version of the event's schedule (a digest of its download), as a
            // newly published zip has a new address: a changed schedule is downloaded again.
            if (config.has("scheduleZip")) {
                java.util.zip.CRC32 digest = new java.util.zip.CRC32();
                digest.update(SyncRoutes.schedule(s, path, java.util.Map.of("EventID", eventId), body).body);
                config.addProperty("scheduleZip", config.get("scheduleZip").getAsString() + "&v=" + Long.toHexString(digest.getValue()));
            }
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
        // Audio and caption files (the poster assets, the intro audio) by their name under /media/.
        server.route("/media/", (s, path, params, body) -> {
            File file = new File(s.data, "media/" + path.substring(path.lastIndexOf('/') + 1));
            return file.isFile() ? new StandInServer.Reply(200, path.endsWith(".vtt") ? "text/vtt" : "audio/wav",
                    Files.readAllBytes(file.toPath())) : notFound();
        });
        server.route("/slides/", EventRoutes::slide);
        server.route("/slides/thumbs/", EventRoutes::slide);
        File[] events = new File(server.data, "events").listFiles(File::isDirectory);
        for (File event : events == null ? new File[0] : events) {
            server.route(homePath(event.getName()), (s, path, params, body) -> {
                String text = read(s, event.getName(), "home.json");
                return text == null ? notFound() : StandInServer.Reply.text("application/json", text);
            });
        }
    }

    /**
     * One slide of a speaker's slide file (data/content/documents.xml): "<file>_<n>.jpg" for slide n up to the
     * speaker's count, "<file>_v<version>_<n>.jpg" for the speaker's current version and "_hd" before the number for
     * the HD slide, "thumbs/<file>.jpg" for its thumbnail; the placeholder of data/slides (HD twice the size).
     */
    private static StandInServer.Reply slide(StandInServer server, String path, java.util.Map<String, String> params,
            byte[] body) throws IOException {
        java.util.regex.Matcher name = java.util.regex.Pattern.compile(path.contains("/thumbs/") ? "(.+)()()()\\.jpg"
                : "(.+?)(?:_v(\\d+))?(_hd)?_(\\d+)\\.jpg").matcher(path.substring(path.lastIndexOf('/') + 1));
        if (!name.matches()) {
            return notFound();
        }
        org.w3c.dom.NodeList slides = ContainerRoutes.read(new File(server.data, "content/documents.xml"))
                .getElementsByTagName("slide");
        for (int i = 0; i < slides.getLength(); i++) {
            org.w3c.dom.Element speaker = (org.w3c.dom.Element) slides.item(i);
            int number = name.group(4).isEmpty() ? 1 : Integer.parseInt(name.group(4));
            if (speaker.getAttribute("slideFileName").endsWith("/" + name.group(1) + ".jpg") && number >= 1
                    && number <= Integer.parseInt(speaker.getAttribute("slideCount"))
                    && (name.group(2) == null || name.group(2).isEmpty() || name.group(2).equals(speaker.getAttribute("slideVersion")))) {
                File image = new File(server.data, "_hd".equals(name.group(3)) ? "slides/slide-hd.png" : "slides/slide.png");
                return new StandInServer.Reply(200, "image/png", Files.readAllBytes(image.toPath()));
            }
        }
        return notFound();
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
