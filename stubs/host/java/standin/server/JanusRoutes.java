// The Janus endpoints: the settings JSON of a container (data/janus/settings.json, for a container of
// data/container.xml) and the event list XML that its eventEndpoint names (data/janus/superContainer.xml).
package standin.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class JanusRoutes {
    private JanusRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/janus/settings", (s, path, params, body) -> {
            NodeList containers = ContainerRoutes.read(new File(s.data, "container.xml")).getElementsByTagName("container");
            for (int c = 0; c < containers.getLength(); c++) {
                if (((Element) containers.item(c)).getAttribute("id").equals(params.get("ContainerID"))) {
                    return StandInServer.Reply.text("application/json", read(s, "settings.json"));
                }
            }
            return new StandInServer.Reply(404, "text/plain", new byte[0]);
        });
        // Sent without the whitespace between elements, as the app's handler keeps all text since the last closing tag.
        server.route("/janus/superContainer.xml", (s, path, params, body) -> StandInServer.Reply.text("text/xml",
                read(s, "superContainer.xml").replaceAll("<!--.*?-->", "").replaceAll(">\\s+<", "><")));
    }

    private static String read(StandInServer server, String name) throws java.io.IOException {
        return new String(Files.readAllBytes(new File(server.data, "janus/" + name).toPath()), StandardCharsets.UTF_8);
    }
}
