// The lead-retrieval API (api.conference.example/leads/...): the booth's leads (data/leads/leads.json, then the scanned
// badges of the event's app users), and what the app sends for them (rating, tags, notes, answers, profile), which
// comes back in the next list. The device licence endpoint always refuses: the stand-in grants no licence.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

final class LeadRoutes {
    /** The replies the app checks: an interactive save, a rating, a background sync of saved leads. */
    static final String SAVED = "Dunmore", RATED = "Pembrook", SYNCED = "Farrowby";
    static final String NO_LICENCE = "No lead retrieval licence is available for this device.";

    /** Event id to its leads by the lead's account id. */
    private final Map<String, Map<String, Map<String, String>>> leads = new LinkedHashMap<>();
    private final File data;

    private LeadRoutes(File data) {
        this.data = data;
    }

    static void register(StandInServer server) {
        LeadRoutes routes = new LeadRoutes(server.data);
        server.route("/leads/license", (s, path, params, body) ->
                json(Map.of("errorMessage", NO_LICENCE, "licenseId", -1)));
        server.route("/leads/list", (s, path, params, body) ->
                json(Map.of("leadData", new ArrayList<>(routes.leads(params.get("eventId")).values()))));
        server.route("/leads/lead", (s, path, params, body) -> {
            Map<String, String> lead = routes.leads(params.get("eventId")).get(params.get("leadAccountId"));
            return lead == null ? new StandInServer.Reply(404, "text/plain", new byte[0]) : json(lead);
        });
        server.route("/leads/submit", (s, path, params, body) -> routes.submit(s, params));
        server.route("/leads/rating", (s, path, params, body) -> routes.update(params, "stars", "rating", RATED));
        server.route("/leads/tags", (s, path, params, body) -> routes.update(params, "tags", "tags", SAVED));
        server.route("/leads/notes", (s, path, params, body) -> routes.update(params, "notes", "notes", SAVED));
        server.route("/leads/answers", (s, path, params, body) -> routes.update(params, "answersJson", "answerJson", SAVED));
        server.route("/leads/sync/tags", (s, path, params, body) -> routes.update(params, "tags", "tags", SYNCED));
        server.route("/leads/sync/notes", (s, path, params, body) -> routes.update(params, "notes", "notes", SYNCED));
        server.route("/leads/sync/answers", (s, path, params, body) -> routes.update(params, "answersJson", "answerJson", SYNCED));
        server.route("/leads/profile", (s, path, params, body) -> routes.profile(params));
    }

    private static StandInServer.Reply json(Object value) {
        return StandInServer.Reply.text("application/json", new Gson().toJson(value));
    }

    /** The event's leads: the sample ones first, then those scanned since the server started. */
    private synchronized Map<String, Map<String, String>> leads(String event) throws IOException {
        if (leads.isEmpty()) {
            try (Reader in = Files.newBufferedReader(new File(data, "leads/leads.json").toPath())) {
                Map<String, List<Map<String, String>>> sample = new Gson().fromJson(in,
                        new TypeToken<Map<String, List<Map<String, String>>>>() { }.getType());
                sample.forEach((id, rows) -> {
                    Map<String, Map<String, String>> byAccount = new LinkedHashMap<>();
                    rows.forEach(row -> byAccount.put(row.get("accountID"), row));
                    leads.put(id, byAccount);
                });
            }
        }
        return leads.computeIfAbsent(String.valueOf(event), k -> new LinkedHashMap<>());
    }

    /** A scanned badge: the event's app user with that account id becomes a lead (again the same one if known). */
    private synchronized StandInServer.Reply submit(StandInServer server, Map<String, String> params) throws IOException {
        Map<String, Map<String, String>> event = leads(params.get("eventId"));
        String account = params.get("leadAccountId");
        Map<String, String> lead = event.get(account);
        if (lead == null) {
            for (Element user : SyncRoutes.rows(server, "users", "appuser", params.get("eventId"))) {
                if (user.getAttribute("accountID").equals(account)) {
                    lead = new LinkedHashMap<>();
                    lead.put("id", String.valueOf(7700 + 1 + leads.values().stream().mapToInt(Map::size).sum()));
                    lead.put("accountID", account);
                    lead.put("leadDateScanned", params.getOrDefault("leadDateScanned", ""));
                    lead.put("stars", "0");
                    lead.put("fn", user.getAttribute("firstName"));
                    lead.put("ln", user.getAttribute("lastName"));
                    lead.put("fulln2", user.getAttribute("firstName") + " " + user.getAttribute("lastName"));
                    lead.put("org", user.getAttribute("organization"));
                    lead.put("city", user.getAttribute("city"));
                    lead.put("state", user.getAttribute("state"));
                    event.put(account, lead);
                }
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", lead == null ? 0 : 1);
        reply.put("leadId", lead == null ? 0 : Integer.parseInt(lead.get("id")));
        reply.put("message", lead == null ? "This badge is not registered for the event." : "");
        return json(reply);
    }

    private synchronized Map<String, String> byId(Map<String, String> params) throws IOException {
        for (Map<String, String> lead : leads(params.get("eventId")).values()) {
            if (lead.get("id").equals(params.get("leadId"))) {
                return lead;
            }
        }
        return null;
    }

    /** Stores one field of a known lead and answers with the reply the caller checks; "0" for an unknown lead. */
    private synchronized StandInServer.Reply update(Map<String, String> params, String field, String param, String reply)
            throws IOException {
        Map<String, String> lead = byId(params);
        if (lead == null || params.get(param) == null) {
            return StandInServer.Reply.text("text/plain", "0");
        }
        lead.put(field, params.get(param));
        return StandInServer.Reply.text("text/plain", reply);
    }

    private static final String[] PROFILE = {"fn", "ln", "pos", "org", "country", "cell", "office", "email", "bio", "lin",
        "fb", "twitter", "web", "city", "state", "pronouns", "photoURL"};

    /**
     * A lead's edited profile; a set photoDeleteFlag drops its photo. The sync worker names the event in eventId, the
     * edit screen (LeadRequestFunction) in the field before it (token).
     */
    private synchronized StandInServer.Reply profile(Map<String, String> params) throws IOException {
        Map<String, String> lead = byId(params);
        if (lead == null && params.get("token") != null) {
            Map<String, String> byToken = new LinkedHashMap<>(params);
            byToken.put("eventId", params.get("token"));
            lead = byId(byToken);
        }
        if (lead == null) {
            return StandInServer.Reply.text("application/json", "false");
        }
        for (String field : PROFILE) {
            if (params.containsKey(field)) {
                lead.put(field, params.get(field));
            }
        }
        if ("1".equals(params.get("photoDeleteFlag")) || "true".equalsIgnoreCase(params.get("photoDeleteFlag"))) {
            lead.put("photoURL", "");
        }
        return StandInServer.Reply.text("application/json", "true");
    }
}
