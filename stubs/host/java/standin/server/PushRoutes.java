// The upload endpoints PushSyncTask calls, and the downloads that give the uploads back (favourites pull, feed likes, feed posts
// and comments, poster notes, user schedule, messages, the share profiles in the app users).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class PushRoutes {
    static final String OK = "Brindlewood";
    /** A favourite upload's parameter naming the item, to the kind a favourites pull lists it under. */
    private static final String[][] FAVOURITE_KINDS = {{"presentationID", "presentations"}, {"presenterID", "presenters"},
            {"appUserID", "appusers"}, {"posterpresenterID", "posterpresenters"}, {"whoID", "whoswho"}, {"boothId", "booths"},
            {"CompanyID", "visited"}};

    /** Uploads that are stored and answered alone: path, the reply the app checks. */
    private static final String[][] STORED = {{"/app/posters/PosterNotesPushWIthImage2013-01.asp", OK},
            {"/app/notes/NotesPushWithImage2019-02.asp", OK}, {"/app/stats/LogPush2014-01.asp", OK},
            {"/app/exhibitors/ExhibitorsSendMessage.asp", OK},
            {"/app/surveys/surveyPushWithImage2014-01.asp", OK}, {"/app/exhibitors/exNotesPush2015-01.asp", OK},
            {"/app/notes/SummaryLauncherEmail.asp", "1"},
            {"/app/photos/PhotoPush.asp", OK}, {"/app/posters/PosterBookmark2015-01.asp", OK},
            {"/app/logistics/meetingPlanners/PhotoPush2016-01.asp", OK}};

    private PushRoutes() {
    }

    static void register(StandInServer server) {
        PushStore store;
        try {
            store = new PushStore(server.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String[] upload : STORED) {
            server.route(upload[0], (s, path, params, body) -> {
                Map<String, String> fields = new LinkedHashMap<>(params);
                fields.putAll(multipart(body));
                store.upload(upload[0].toLowerCase(), fields);
                return StandInServer.Reply.text("text/plain", upload[1]);
            });
        }
        server.route("/app/posters/PosterNotesDocking2013-01.asp", (s, path, params, body) -> posterNotes(s, store, params));
        StandInServer.Route favourite = (s, path, params, body) -> favourite(store, params);
        server.route("/app/planner/FavPush2016-02.asp", favourite);
        server.route("/app/planner/FavPushEx2016-01.asp", favourite);
        // A booth's visit comes back in the favourites pull's visited booths.
        server.route("/app/exhibitors/ExhibitorTrackingUpdate.asp", (s, path, params, body) -> {
            store.upload(path.toLowerCase(), params);
            store.favourite(params.get("EventId"), params.get("AccountID"), "visited", params.get("CompanyID"), true);
            return StandInServer.Reply.text("text/plain", OK);
        });
        server.route("/app/planner/FavPull2018-01.asp", (s, path, params, body) -> favouritesPull(store, params));
        server.route("/app/activityfeed/likePush2017-01.asp", (s, path, params, body) -> like(store, params));
        server.route("/app/activityfeed/feed2017-01.asp", (s, path, params, body) -> feed(s, store, params));
        server.route("/app/activityfeed/feedPush2017-01.asp", (s, path, params, body) -> post(s, store, body));
        server.route("/app/activityfeed/commentPush2017-01.asp", (s, path, params, body) -> comment(store, multipart(body)));
        server.route("/app/userSchedules/UserSchedulePush2016-01.asp", (s, path, params, body) -> meeting(store, params));
        server.route("/app/userSchedules/UserScheduleDocking2016-01.asp", (s, path, params, body) -> meetings(s, store, params));
        server.route("/app/messages/messagePush2015-01.asp", (s, path, params, body) -> message(store, multipart(body)));
        server.route("/app/messages/messages2023-01.asp", (s, path, params, body) -> messages(s, store, params));
        server.route("/app/tasks/AchievementPush2014-01.asp", (s, path, params, body) -> {
            store.upload("achievements", multipart(body));
            return StandInServer.Reply.text("text/plain", OK);
        });
        server.route("/app/Tasks/achievementsPull2014-01.asp", (s, path, params, body) -> achievements(s, store, params));
        server.route("/app/notes/PresentationNotesDocking2019-01.asp", (s, path, params, body) -> slideNotes(store, params));
        server.route("/app/exhibitors/ExNotesDocking2013-01.asp", (s, path, params, body) -> exhibitorNotes(store, params));
        server.route("/app/appusers/appUserUpdate2022-01.asp", (s, path, params, body) -> profile(store, multipart(body)));
        server.route("/app/appusers/appusers2022-01.asp", (s, path, params, body) -> appUsers(s, store, params));
    }

    /** An account's share profile field to the app-user download's element. */
    private static final String[][] PROFILE_FIELDS = {{"AccountShareFlag", "shareStatus"},
            {"AccountShareFirstName", "firstName"}, {"AccountShareLastName", "lastName"}, {"AccountSharePosition", "position"},
            {"AccountShareOrganization", "organization"}, {"AccountShareCity", "city"}, {"AccountShareState", "state"},
            {"AccountShareCountry", "country"}, {"AccountShareTelephoneCell", "cellPhone"},
            {"AccountShareTelephoneOffice", "officePhone"}, {"AccountShareEmail", "email"}, {"AccountShareBiography", "bio"},
            {"AccountShareWebsite", "web"}, {"AccountShareFacebook", "fb"}, {"AccountShareLinkedIn", "lin"},
            {"AccountShareTwitter", "tw"}, {"AccountShareBlog", "blog"}};

    /** Stores an account's share profile; one without its account or event is refused. */
    private static StandInServer.Reply profile(PushStore store, Map<String, String> fields) {
        if (fields.get("AccountID") == null || fields.get("EventID") == null) {
            return new StandInServer.Reply(400, "text/plain", new byte[0]);
        }
        store.upload("profiles", fields);
        return StandInServer.Reply.text("text/plain", OK);
    }

    /** The event's app users, each with the last share profile its account sent. */
    private static StandInServer.Reply appUsers(StandInServer server, PushStore store, Map<String, String> params)
            throws IOException {
        String event = SyncRoutes.param(params, "EventID");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><appusers>");
        for (Element row : SyncRoutes.rows(server, "users", "appuser", event)) {
            for (Map<String, String> profile : store.uploads("profiles")) {
                if (event.equals(profile.get("EventID")) && row.getAttribute("accountID").equals(profile.get("AccountID"))) {
                    for (String[] field : PROFILE_FIELDS) {
                        row.setAttribute(field[1], profile.getOrDefault(field[0], ""));
                    }
                }
            }
            SyncRoutes.record(row, xml);
        }
        return StandInServer.Reply.text("text/xml", xml.append("</appusers>").toString());
    }

    /** The event's achievements: the sample ones (data/content/tasks.xml), then the account's completed tasks. */
    private static StandInServer.Reply achievements(StandInServer server, PushStore store, Map<String, String> params)
            throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><aList>");
        SyncRoutes.records(server, "tasks", "a", params.get("eventID"), xml);
        int n = 0;
        for (Map<String, String> upload : store.uploads("achievements")) {
            n++;
            if (upload.get("eventID").equals(params.get("eventID")) && upload.get("accountID").equals(params.get("AccountID"))) {
                xml.append("<a>");
                ContainerRoutes.element(xml, "id", "up-" + n);
                ContainerRoutes.element(xml, "tid", upload.get("taskID"));
                ContainerRoutes.element(xml, "status", upload.get("status"));
                xml.append("</a>");
            }
        }
        return StandInServer.Reply.text("text/xml", xml.append("</aList>").toString());
    }

    /** Stores one favourite turned on ("isScheduled" 1) or off. */
    private static StandInServer.Reply favourite(PushStore store, Map<String, String> params) {
        String event = params.getOrDefault("eventID", params.get("eventId"));
        for (String[] kind : FAVOURITE_KINDS) {
            if (params.containsKey(kind[0]) && event != null && params.containsKey("accountID")) {
                store.favourite(event, params.get("accountID"), kind[1], params.get(kind[0]), "1".equals(params.get("isScheduled")));
                return StandInServer.Reply.text("text/plain", OK);
            }
        }
        return StandInServer.Reply.text("text/plain", "0");
    }

    /** Every kind as "kind-ids" joined by "&": presentations as a JSON array of favourites, the others as id lists. */
    private static StandInServer.Reply favouritesPull(PushStore store, Map<String, String> params) {
        StringJoiner reply = new StringJoiner("&", "", "@@@Pemberton");
        for (String[] kind : FAVOURITE_KINDS) {
            StringJoiner ids = "presentations".equals(kind[1]) ? new StringJoiner(",", "[", "]") : new StringJoiner(",");
            for (String id : store.favourites(params.get("eventID"), params.get("accountID"), kind[1])) {
                ids.add("presentations".equals(kind[1]) ? "{\"presentationID\":\"" + id + "\"}" : id);
            }
            reply.add(kind[1] + "-" + ids);
        }
        return StandInServer.Reply.text("text/plain", reply.toString());
    }

    /** Stores a like ("likeChoice" 1) or its removal of a feed post by an account. */
    private static StandInServer.Reply like(PushStore store, Map<String, String> params) {
        if (params.get("activityID") == null || params.get("accountID") == null) {
            return StandInServer.Reply.text("text/plain", "0");
        }
        boolean on = "1".equals(params.get("likeChoice"));
        String post = params.get("activityID");
        store.favourite(params.get("EventID"), params.get("accountID"), "liked", post, on);
        store.favourite(params.get("EventID"), params.get("accountID"), "unliked", post, !on);
        return StandInServer.Reply.text("text/plain", OK);
    }

    /**
     * Stores a new post of the account with its text and photo (the "photo" part, served from then on under
     * /app/activityfeed/photos/), dated now; a post with neither is refused.
     */
    private static StandInServer.Reply post(StandInServer server, PushStore store, byte[] body) throws IOException {
        Map<String, String> fields = multipart(body);
        byte[] photo = filePart(body, "photo");
        if (fields.get("AccountID") == null || fields.getOrDefault("Comment", "").isBlank() && photo == null) {
            return new StandInServer.Reply(400, "text/plain", new byte[0]);
        }
        Map<String, String> post = new LinkedHashMap<>();
        post.put("guid", "up-" + (store.uploads("posts").size() + 1));
        post.put("eventID", fields.get("EventID"));
        post.put("channel", fields.getOrDefault("Channel", "General"));
        post.put("accountID", fields.get("AccountID"));
        post.put("firstName", fields.getOrDefault("AccountFirstName", ""));
        post.put("lastName", fields.getOrDefault("AccountLastName", ""));
        post.put("text", fields.getOrDefault("Comment", ""));
        post.put("timeMills", String.valueOf(System.currentTimeMillis()));
        post.put("filterDate", new java.text.SimpleDateFormat("M/d/yyyy").format(new java.util.Date()));
        if (photo != null) {
            String path = "/app/activityfeed/photos/" + post.get("guid") + ".jpg";
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
            post.put("photo", EventRoutes.HOST + path);
            post.put("photoWidth", String.valueOf(image == null ? 1 : image.getWidth()));
            post.put("photoHeight", String.valueOf(image == null ? 1 : image.getHeight()));
            server.route(path, (s, p, params, b) -> new StandInServer.Reply(200, "image/jpeg", photo));
        }
        store.upload("posts", post);
        return StandInServer.Reply.text("text/plain", OK);
    }

    /** Stores an account's comment on a post; an empty one is refused. */
    private static StandInServer.Reply comment(PushStore store, Map<String, String> fields) {
        if (fields.get("activityID") == null || fields.get("AccountID") == null || fields.getOrDefault("Comment", "").isBlank()) {
            return new StandInServer.Reply(400, "text/plain", new byte[0]);
        }
        store.upload("comments", fields);
        return StandInServer.Reply.text("text/plain", OK);
    }

    /**
     * The event's posts of a channel, or of every channel when none is given: the sample ones (data/push/feed.json) and
     * the uploaded ones, each liked and counted from its likes. A post's comments start with the post itself, its
     * author's text: commentIds and comments, then the sample and the uploaded comments in their order.
     */
    private static StandInServer.Reply feed(StandInServer server, PushStore store, Map<String, String> params)
            throws IOException {
        Map<String, List<Map<String, Object>>> feed;
        try (Reader in = Files.newBufferedReader(new File(server.data, "push/feed.json").toPath())) {
            feed = new Gson().fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        }
        List<Map<String, Object>> posts = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(feed.get("feed"));
        for (Map<String, String> upload : store.uploads("posts")) {
            Map<String, Object> post = new LinkedHashMap<>(upload);
            post.put("timeMills", Long.parseLong(upload.get("timeMills")));
            post.put("likedBy", List.of());
            all.add(post);
        }
        for (Map<String, Object> post : all) {
            if (post.get("eventID").equals(params.get("EventID"))
                    && (params.getOrDefault("channel", "").isEmpty() || post.get("channel").equals(params.get("channel")))) {
                Set<String> likers = new java.util.TreeSet<>();
                for (Object liker : (List<?>) post.get("likedBy")) {
                    likers.add((String) liker);
                }
                for (String account : store.accounts(params.get("EventID"), "liked", (String) post.get("guid"))) {
                    likers.add(account);
                }
                likers.removeAll(store.accounts(params.get("EventID"), "unliked", (String) post.get("guid")));
                post.put("liked", likers.contains(params.get("AccountID")));
                List<Object> ids = new ArrayList<>(List.of(post.get("accountID")));
                List<Object> comments = new ArrayList<>(List.of(post.get("text")));
                ids.addAll((List<?>) post.getOrDefault("commentIds", List.of()));
                comments.addAll((List<?>) post.getOrDefault("comments", List.of()));
                for (Map<String, String> comment : store.uploads("comments")) {
                    if (comment.get("activityID").equals(post.get("guid"))) {
                        ids.add(comment.get("AccountID"));
                        comments.add(comment.get("Comment"));
                    }
                }
                post.put("commentIds", ids);
                post.put("comments", comments);
                post.put("likeCount", likers.size());
                posts.add(post);
            }
        }
        return StandInServer.Reply.text("application/json", new Gson().toJson(Map.of("feed", posts)));
    }

    /** Stores a schedule item under its server id (a new one gets an id), or drops it ("isScheduled" 0). */
    private static StandInServer.Reply meeting(PushStore store, Map<String, String> params) {
        if (params.get("eventID") == null || params.get("accountID") == null) {
            return StandInServer.Reply.text("text/plain", "0");
        }
        Map<String, String> meeting = new LinkedHashMap<>(params);
        String id = params.getOrDefault("scheduleID", "");
        meeting.put("scheduleID", id.isEmpty() ? String.valueOf(6500 + store.uploads("meetings").size()) : id);
        store.upload("meetings", meeting);
        // A removed item ("isScheduled" 0) has no server id left to give back.
        return StandInServer.Reply.text("text/plain", OK + ("0".equals(params.get("isScheduled")) ? "@0@" : "@1@") + meeting.get("scheduleID"));
    }

    private static final String[] MEETING_FIELDS = {"scheduleID", "guid", "title", "notes", "date", "start", "end", "location"};

    /** The account's schedule items: the sample ones (data/push/userschedule.xml), then the uploaded ones, last upload wins. */
    private static StandInServer.Reply meetings(StandInServer server, PushStore store, Map<String, String> params)
            throws IOException {
        Map<String, Map<String, String>> items = new LinkedHashMap<>();
        try {
            NodeList sample = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(server.data, "push/userschedule.xml")).getElementsByTagName("item");
            for (int i = 0; i < sample.getLength(); i++) {
                Element item = (Element) sample.item(i);
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("eventID", item.getAttribute("eventID"));
                fields.put("accountID", item.getAttribute("accountID"));
                fields.put("isScheduled", "1");
                for (String name : MEETING_FIELDS) {
                    fields.put(name, item.getElementsByTagName(name).item(0).getTextContent());
                }
                items.put(fields.get("scheduleID"), fields);
            }
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException(e);
        }
        for (Map<String, String> upload : store.uploads("meetings")) {
            items.put(upload.get("scheduleID"), upload);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><schedule>");
        for (Map<String, String> item : items.values()) {
            if (item.get("eventID").equals(params.get("EventID")) && item.get("accountID").equals(params.get("AccountID"))
                    && "1".equals(item.get("isScheduled"))) {
                xml.append("<item>");
                for (String name : MEETING_FIELDS) {
                    String text = item.getOrDefault(name, "").replace("&", "&amp;").replace("<", "&lt;");
                    xml.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
                }
                xml.append("</item>");
            }
        }
        return StandInServer.Reply.text("text/xml", xml.append("</schedule>").toString());
    }

    /** The account's poster notes: the sample ones (data/push/posternotes.xml), then the uploaded ones. */
    private static StandInServer.Reply posterNotes(StandInServer server, PushStore store, Map<String, String> params)
            throws IOException {
        Map<String, String> notes = new LinkedHashMap<>();
        try {
            NodeList sample = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(server.data, "push/posternotes.xml")).getElementsByTagName("notes");
            for (int i = 0; i < sample.getLength(); i++) {
                Element item = (Element) sample.item(i);
                if (item.getAttribute("eventID").equals(params.get("EventID"))
                        && item.getAttribute("accountID").equals(params.get("AccountID"))) {
                    notes.put(item.getElementsByTagName("notesPosterID").item(0).getTextContent(),
                            item.getElementsByTagName("notesText").item(0).getTextContent());
                }
            }
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException(e);
        }
        for (Map<String, String> upload : store.uploads("/app/posters/posternotespushwithimage2013-01.asp")) {
            if (params.get("EventID").equals(upload.get("EventID")) && params.get("AccountID").equals(upload.get("AccountID"))) {
                notes.put(upload.get("PosterID"), upload.get("PosterNotes"));
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><posterNotes>");
        notes.forEach((poster, text) -> xml.append("<notes><notesPosterID>").append(poster).append("</notesPosterID><notesText>")
                .append(text.replace("&", "&amp;").replace("<", "&lt;")).append("</notesText></notes>"));
        return StandInServer.Reply.text("text/xml", xml.append("</posterNotes>").toString());
    }

    /**
     * The account's uploads of one kind for the event, the last of each key, as list items: a running notesID, then
     * each element named by its upload field.
     */
    private static StandInServer.Reply lastUploads(PushStore store, Map<String, String> params, String kind, String eventField,
            String root, String item, String[] key, String[][] elements) {
        Map<String, Map<String, String>> last = new LinkedHashMap<>();
        for (Map<String, String> upload : store.uploads(kind)) {
            if (params.get("EventID").equals(upload.get(eventField)) && params.get("AccountID").equals(upload.get("AccountID"))) {
                StringJoiner keys = new StringJoiner("|");
                for (String field : key) {
                    keys.add(upload.get(field));
                }
                last.put(keys.toString(), upload);
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><").append(root).append('>');
        int id = 0;
        for (Map<String, String> upload : last.values()) {
            xml.append('<').append(item).append('>');
            ContainerRoutes.element(xml, "notesID", String.valueOf(++id));
            for (String[] element : elements) {
                ContainerRoutes.element(xml, element[0], upload.getOrDefault(element[1], ""));
            }
            xml.append("</").append(item).append('>');
        }
        return StandInServer.Reply.text("text/xml", xml.append("</").append(root).append('>').toString());
    }

    /** The account's slide notes of the event: the last upload of each presentation's slide. */
    private static StandInServer.Reply slideNotes(PushStore store, Map<String, String> params) {
        return lastUploads(store, params, "/app/notes/notespushwithimage2019-02.asp", "eventID", "notes", "note",
                new String[] {"presentationID", "presentationSlideNumber"}, new String[][] {
                    {"notesPresentationID", "presentationID"}, {"notesSlideNumber", "presentationSlideNumber"},
                    {"notesText", "presentationSlideNotes"}, {"notesBookmark", "presentationSlideBookmark"},
                    {"notesSlideVersion", "presentationSlideVersionNumber"}, {"notesPresenterID", "presenterID"}});
    }

    /** The account's notes on the event's booths: the last upload of each booth. */
    private static StandInServer.Reply exhibitorNotes(PushStore store, Map<String, String> params) {
        return lastUploads(store, params, "/app/exhibitors/exnotespush2015-01.asp", "EventID", "exNotes", "exNote",
                new String[] {"BoothID"}, new String[][] {
                    {"notesEventID", "EventID"}, {"notesClientID", "ClientID"}, {"notesAccountID", "AccountID"},
                    {"notesBoothID", "BoothID"}, {"notesCompanyID", "CompanyID"}, {"notesText", "CompanyNotes"}});
    }

    /** Stores a sent message as the server's message rows have it. */
    private static StandInServer.Reply message(PushStore store, Map<String, String> fields) {
        if (fields.get("accountID") == null || fields.get("accountTO") == null) {
            return new StandInServer.Reply(400, "text/plain", new byte[0]);
        }
        Map<String, String> message = new LinkedHashMap<>();
        message.put("id", String.valueOf(8000 + store.uploads("messages").size()));
        message.put("sentUnixTimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        message.put("from", fields.get("accountID"));
        message.put("fromId", fields.get("accountID"));
        message.put("type", "m");
        message.put("to", fields.get("accountTO"));
        for (String name : new String[] {"title", "msg", "link", "guid", "eventID"}) {
            message.put(name, fields.getOrDefault(name, ""));
        }
        store.upload("messages", message);
        return StandInServer.Reply.text("text/plain", OK);
    }

    /** The event's messages to or from the account: the sample ones (data/push/messages.json) and the sent ones. */
    private static StandInServer.Reply messages(StandInServer server, PushStore store, Map<String, String> params)
            throws IOException {
        List<Map<String, String>> all = new ArrayList<>();
        try (Reader in = Files.newBufferedReader(new File(server.data, "push/messages.json").toPath())) {
            all.addAll(new Gson().fromJson(in, new TypeToken<List<Map<String, String>>>() { }.getType()));
        }
        all.addAll(store.uploads("messages"));
        String account = params.get("AccountID");
        StringJoiner ids = new StringJoiner(",");
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> message : all) {
            if (message.get("eventID").equals(params.get("EventID"))
                    && (account.equals(message.get("to")) || account.equals(message.get("from")))) {
                mine.add(message);
                ids.add(message.get("id"));
            }
        }
        Map<String, Object> head = Map.of("ids", ids.toString());
        return StandInServer.Reply.text("application/json",
                new Gson().toJson(Map.of("messages", Map.of("head", head, "message", mine))));
    }

    /** The bytes of a multipart/form-data body's file part of that name, or null. */
    static byte[] filePart(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        for (String part : eol < 0 ? new String[0] : text.split(java.util.regex.Pattern.quote(text.substring(0, eol)))) {
            int gap = part.indexOf("\r\n\r\n");
            if (gap > 0 && part.substring(0, gap).contains("name=\"" + name + "\"; filename=")) {
                return part.substring(gap + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** The text fields of a multipart/form-data body (the boundary is its first line). */
    static Map<String, String> multipart(byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (eol < 0) {
            return fields;
        }
        for (String part : text.split(java.util.regex.Pattern.quote(text.substring(0, eol)))) {
            int gap = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (gap < 0 || name < 0 || name > gap || part.substring(0, gap).contains("filename=")) {
                continue;
            }
            String value = part.substring(gap + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                    new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
