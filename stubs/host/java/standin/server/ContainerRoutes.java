// The container endpoint: a container's ContainerInfo XML (its events inside "event" elements), from data/container.xml;
// with -Dstandin.containerGrid=1 a container asked for by its own id also carries its home grid JSON
// (data/container-grid.json) in a "json" element.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

final class ContainerRoutes {
    /** Artwork every reply lists, empty when the data has none. */
    private static final String[] CONTAINER_ART = {"landBanner", "portBanner"};
    private static final String[] EVENT_ART = {"eventAlbumCover", "landBanner", "portBanner", "landSponsorSplash",
            "portSponsorSplash", "landMenu", "portMenu", "landSplash", "portSplash"};

    private ContainerRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/app/containers/ContainerInfo2019-01.asp", ContainerRoutes::containerInfo);
    }

    /** A container by its id; an event's id gives a container of that event alone; any other id is not found. */
    private static StandInServer.Reply containerInfo(StandInServer server, String path,
            Map<String, String> params, byte[] body) throws IOException {
        String id = params.get("ContainerID");
        NodeList containers = read(new File(server.data, "container.xml")).getElementsByTagName("container");
        for (int c = 0; c < containers.getLength(); c++) {
            Element container = (Element) containers.item(c);
            NodeList events = container.getElementsByTagName("event");
            StringBuilder xml = new StringBuilder();
            for (int e = 0; e < events.getLength(); e++) {
                Element event = (Element) events.item(e);
                if (id != null && (id.equals(container.getAttribute("id")) || id.equals(event.getAttribute("eventID")))) {
                    xml.append("<event>");
                    fields(container, xml, EVENT_ART);
                    fields(event, xml, new String[0]);
                    xml.append("</event>");
                }
            }
            if (xml.length() > 0) {
                StringBuilder reply = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ContainerInfo>");
                element(reply, "containerEventId", id);
                for (String art : CONTAINER_ART) {
                    element(reply, art, "");
                }
                // The containers to choose from ("id,title;..."), when the data lists them.
                element(reply, "containers", container.getAttribute("containers"));
                if ("1".equals(System.getProperty("standin.containerGrid")) && id.equals(container.getAttribute("id"))) {
                    element(reply, "json", new String(java.nio.file.Files.readAllBytes(
                            new File(server.data, "container-grid.json").toPath()), "UTF-8"));
                }
                return StandInServer.Reply.text("text/xml", reply.append(xml).append("</ContainerInfo>").toString());
            }
        }
        return new StandInServer.Reply(404, "text/plain", new byte[0]);
    }

    static Element read(File file) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException(e);
        }
    }

    /** The given empty elements, then one element per attribute (a container's id stays out). */
    private static void fields(Element from, StringBuilder xml, String[] empty) {
        for (String name : empty) {
            element(xml, name, "");
        }
        NamedNodeMap attributes = from.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            String name = attributes.item(i).getNodeName();
            if (!"id".equals(name) && !"containers".equals(name)) {
                element(xml, name, attributes.item(i).getNodeValue());
            }
        }
    }

    static void element(StringBuilder xml, String name, String value) {
        String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
    }
}
