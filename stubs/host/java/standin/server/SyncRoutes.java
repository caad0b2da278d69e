// The content downloads: each reply lists the records of the request's event from a file under data/content,
// one element per record, its attributes (less "event") and child records as child elements; slides answer in JSON.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

final class SyncRoutes {
    private SyncRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/app/schedules/Speaker2016-01.asp", list("people", "presenterInformation", "presenterData"));
        server.route("/app/whoswho/whosWho2016-01.asp", list("people", "whoData", "who"));
        server.route("/app/Tasks/tasks2021-01.asp", list("tasks", "taskList", "task"));
        server.route("/app/Tasks/leaderboard2021-01.asp", list("tasks", "huntData", "player"));
        server.route("/app/schedules/dockingSchedule2018-01.asp", SyncRoutes::schedule);
        server.route("/app/documents/dockingDocuments2018-01.asp", list("documents", "documents", "document"));
        server.route("/app/schedules/dockingPres2023-01.asp", list("documents", "presentations", "presentation"));
        server.route("/app/posters/posterPresenters2017-01.asp", list("documents", "posterPresenters", "posterPresenter"));
        server.route("/app/surveys/surveyDocking2014-01.asp", list("documents", "surveys", "survey"));
        server.route("/app/attendees/attendeeDocking2016-01.asp", list("people", "attendeeInformation", "Atendee"));
        server.route("/app/news/news2017-01.asp", SyncRoutes::news);
        server.route("/app/schedules/dockingEx2016-01.asp", list("expo", "exhibitors", "exhibitor"));
        server.route("/app/posters/posterDocking2017-01.asp", list("expo", "posters", "poster"));
        server.route("/app/slides/slides2019-02.asp", SyncRoutes::slides);
        server.route("/app/posters/posterAssets2021-01.asp", SyncRoutes::posterAssets);
        server.route("/app/logistics/meetingPlanners/ToDo/ToDoDocking2016-01.asp", list("users", "todoItems", "todo"));
        server.route("/app/teams/teamMembers2016-01.asp", list("users", "teamMembers", "teamMember"));
    }

    /** A route listing the event's records of one kind inside the given root element. */
    static StandInServer.Route list(String file, String root, String... kinds) {
        return (server, path, params, body) -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><").append(root).append('>');
            for (String kind : kinds) {
                records(server, file, kind, param(params, "EventID"), xml);
            }
            return StandInServer.Reply.text("text/xml", xml.append("</").append(root).append('>').toString());
        };
    }

    /** When each schedule row's slides and updated slides last changed: row key to {content, UNIX seconds}. */
    private static final Map<String, String[]> STAMPS = new java.util.HashMap<>();

    /**
     * The event's schedule: its presenter slots, each with "pscus", when its slides last changed (its slide count
     * and its speaker's slide file, data/content/documents.xml), and "pscusu", when its updated slides did (its
     * updated count and the slide version), then its courses, sessions and tracks. A stamp is the data files' time
     * when the server first serves that content, and the time of the download that first finds it changed.
     */
    static StandInServer.Reply schedule(StandInServer server, String path, Map<String, String> params, byte[] body)
            throws IOException {
        String event = param(params, "EventID");
        long fileTime = Math.max(new File(server.data, "content/schedule.xml").lastModified(),
                new File(server.data, "content/documents.xml").lastModified()) / 1000;
        List<Element> slides = rows(server, "documents", "slide", event);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><eventInformation>");
        for (Element row : rows(server, "schedule", "scheduleData", event)) {
            String files = "|", version = "";
            for (Element slide : slides) {
                if (slide.getAttribute("presentation").equals(row.getAttribute("pID"))
                        && slide.getAttribute("id").equals(row.getAttribute("sID"))) {
                    files = slide.getAttribute("slideCount") + "|" + slide.getAttribute("slideFileName");
                    version = slide.getAttribute("slideVersion");
                }
            }
            String key = event + "/" + row.getAttribute("id");
            row.setAttribute("pscus", stamp(key, row.getAttribute("psc") + "|" + files, fileTime));
            row.setAttribute("pscusu", stamp(key + "/updated", row.getAttribute("pscu") + "|" + version, fileTime));
            record(row, xml);
        }
        for (String kind : new String[] {"courseData", "sessionData", "trackData"}) {
            records(server, "schedule", kind, event, xml);
        }
        return StandInServer.Reply.text("text/xml", xml.append("</eventInformation>").toString());
    }

    private static synchronized String stamp(String key, String content, long fileTime) {
        String[] known = STAMPS.get(key);
        if (known == null || !known[0].equals(content)) {
            known = new String[] {content, String.valueOf(known == null ? fileTime : System.currentTimeMillis() / 1000)};
            STAMPS.put(key, known);
        }
        return known[1];
    }

    /** The event's news items after a head that lists their ids (the items the app keeps). */
    private static StandInServer.Reply news(StandInServer server, String path, Map<String, String> params,
            byte[] body) throws IOException {
        StringJoiner ids = new StringJoiner(",");
        for (Element row : rows(server, "expo", "newsItem", param(params, "EventID"))) {
            ids.add(row.getAttribute("id"));
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><news><head>");
        ContainerRoutes.element(xml, "ids", ids.toString());
        records(server, "expo", "newsItem", param(params, "EventID"), xml.append("</head>"));
        return StandInServer.Reply.text("text/xml", xml.append("</news>").toString());
    }

    /** A poster's assets (its audio and captions files) by the poster's presentation id. */
    private static StandInServer.Reply posterAssets(StandInServer server, String path, Map<String, String> params,
            byte[] body) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><posterAssets>");
        for (Element row : rows(server, "expo", "asset", param(params, "eventID"))) {
            if (row.getAttribute("presentation").equals(param(params, "presentationID"))) {
                ContainerRoutes.element(xml, "audioFile", row.getAttribute("audioFile"));
                ContainerRoutes.element(xml, "captionsFile", row.getAttribute("captionsFile"));
            }
        }
        return StandInServer.Reply.text("text/xml", xml.append("</posterAssets>").toString());
    }

    /** Slides JSON: per presentation (all of the event for presentationid 0), its speakers' slide entries. */
    private static StandInServer.Reply slides(StandInServer server, String path, Map<String, String> params,
            byte[] body) throws IOException {
        String only = param(params, "presentationid");
        Map<String, StringJoiner> speakers = new LinkedHashMap<>();
        for (Element row : rows(server, "documents", "slide", param(params, "EventID"))) {
            String presentation = row.getAttribute("presentation");
            if ("0".equals(only) || presentation.equals(only)) {
                StringJoiner fields = new StringJoiner(",", "{", "}");
                NamedNodeMap attributes = row.getAttributes();
                for (int i = 0; i < attributes.getLength(); i++) {
                    String name = attributes.item(i).getNodeName();
                    String value = attributes.item(i).getNodeValue();
                    if (!"event".equals(name) && !"presentation".equals(name)) {
                        fields.add("\"" + name + "\":" + (value.matches("\\d+") ? value : "\"" + value + "\""));
                    }
                }
                speakers.computeIfAbsent(presentation, p -> new StringJoiner(",", "[", "]")).add(fields.toString());
            }
        }
        StringJoiner json = new StringJoiner(",", "[", "]");
        speakers.forEach((id, list) -> json.add("{\"id\":" + id + ",\"speakers\":" + list + "}"));
        return StandInServer.Reply.text("application/json", json.toString());
    }

    /** The rows of a kind whose event attribute is the given event. */
    static List<Element> rows(StandInServer server, String file, String kind, String event) throws IOException {
        NodeList rows = ContainerRoutes.read(new File(server.data, "content/" + file + ".xml")).getElementsByTagName(kind);
        List<Element> found = new ArrayList<>();
        for (int r = 0; r < rows.getLength(); r++) {
            if (((Element) rows.item(r)).getAttribute("event").equals(event)) {
                found.add((Element) rows.item(r));
            }
        }
        return found;
    }

    /** Appends the records of a kind whose event attribute is the given event. */
    static void records(StandInServer server, String file, String kind, String event, StringBuilder xml)
            throws IOException {
        for (Element row : rows(server, file, kind, event)) {
            record(row, xml);
        }
    }

    // A record's attributes (less "event") and its child records (such as an exhibitor's staff contacts) as elements.
    static void record(Element row, StringBuilder xml) {
        xml.append('<').append(row.getTagName()).append('>');
        NamedNodeMap attributes = row.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            String name = attributes.item(i).getNodeName();
            if (!"event".equals(name)) {
                ContainerRoutes.element(xml, name, attributes.item(i).getNodeValue());
            }
        }
        for (org.w3c.dom.Node child = row.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                record((Element) child, xml);
            }
        }
        xml.append("</").append(row.getTagName()).append('>');
    }

    /** A request parameter by its name in any case. */
    static String param(Map<String, String> params, String name) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
