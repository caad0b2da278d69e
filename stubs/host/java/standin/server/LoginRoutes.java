// The account endpoints: the user/password login, the launchpad login of a scanned code and the account update (the
// account's AccountDetails XML, or accountErrors), the password reset (a JSON title and msg), the account creation (the new
// account's AccountDetails, or accountErrors) and the basic profile's update, from data/content/accounts.xml and the
// accounts created or changed since the server started (the next login gives them back); the kiosk's badge print and
// the speaker ready room's check-in (Hermes) of a scanned code, and a scanned badging code's request to the badge desk.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

final class LoginRoutes {
    /** Accounts created or changed through the app, for the server's lifetime: their fields as in accounts.xml. */
    private static final List<Map<String, String>> CHANGED = new ArrayList<>();

    private LoginRoutes() {
    }

    static void register(StandInServer server) {
        // A user name and password, or a scanned app-user code's account id (aid).
        server.route("/app/accounts/AccountLogin2019-02.asp", (s, path, params, body) -> SyncRoutes.param(params, "aid") != null
                ? reply(byId(s, SyncRoutes.param(params, "EventID"), SyncRoutes.param(params, "aid")), "This login code is not valid for the event.")
                : reply(account(s, params, true), "The username or password is not correct."));
        // The launchpad (the container's launchpadUrl): a scanned login code's account by its id (aid) in the event.
        server.route("/app/accounts/AccountLaunchpad.asp", (s, path, params, body) ->
                reply(byId(s, SyncRoutes.param(params, "eventID"), SyncRoutes.param(params, "aid")),
                        "This login code is not valid for the event."));
        // The account update (the account updater's check): the account by its id in the event, as the next login gives it.
        server.route("/app/accounts/AccountUpdate2019-02.asp", (s, path, params, body) ->
                reply(byId(s, SyncRoutes.param(params, "EventID"), SyncRoutes.param(params, "AccountID")),
                        "This account is not valid for the event."));
        server.route("/app/accounts/AccountPasswordReset2022-01.asp", (s, path, params, body) -> {
            boolean known = account(s, params, false) != null;
            return StandInServer.Reply.text("application/json", known
                    ? "{\"title\":\"Password reset\",\"msg\":\"A reset link was sent by " + SyncRoutes.param(params, "Method") + ".\"}"
                    : "{\"title\":\"Password reset\",\"msg\":\"No account has that email address.\"}");
        });
        server.route("/app/accounts/AccountCreate2019-02.asp", LoginRoutes::create);
        server.route("/app/accounts/AccountCreateLimited2019-02.asp", LoginRoutes::create);
        server.route("/app/accounts/AccountRegister2013-01.asp", (s, path, params, body) -> {
            Map<String, String> account = byId(s, SyncRoutes.param(params, "EventID"), SyncRoutes.param(params, "AccountID"));
            if (account == null) {
                return new StandInServer.Reply(404, "text/plain", new byte[0]);
            }
            account.put("accountFirstName", SyncRoutes.param(params, "FirstName"));
            account.put("accountLastName", SyncRoutes.param(params, "LastName"));
            if (SyncRoutes.param(params, "Email") != null) {
                account.put("accountEmail", SyncRoutes.param(params, "Email"));
            }
            keep(account);
            return StandInServer.Reply.text("text/plain", "true");
        });
        // The kiosk prints the badge of the account whose app-user code (appuser=aid|...) was scanned at a station.
        server.route("/app/kiosk/KioskBadgingPrint.asp", (s, path, params, body) -> {
            String code = new String(Base64.getMimeDecoder().decode(SyncRoutes.param(params, "qr")), StandardCharsets.UTF_8);
            Map<String, String> account = byId(s, SyncRoutes.param(params, "EventID"),
                    code.replaceAll(".*appuser=", "").split("\\|")[0]);
            if (account == null) {
                return new StandInServer.Reply(404, "application/json",
                        "{\"status\":\"No attendee has that code.\"}".getBytes(StandardCharsets.UTF_8));
            }
            return StandInServer.Reply.text("application/json", "{\"status\":\"Printing the badge of "
                    + account.get("accountFirstName") + " " + account.get("accountLastName") + " at station "
                    + SyncRoutes.param(params, "badgeStation") + "\"}");
        });
        // A badging code scanned by an account (appTurbo: Base64 "eventId|accountId|email|printOption") asks that badge
        // desk (badging) to print the account's badge so (the lead API's badges/scan answers for the desk).
        server.route("/badges/scan", (s, path, params, body) -> {
            String[] turbo = new String(Base64.getMimeDecoder().decode(SyncRoutes.param(params, "appTurbo")),
                    StandardCharsets.UTF_8).split("\\|", -1);
            Map<String, String> account = turbo.length < 4 ? null : byId(s, turbo[0], turbo[1]);
            return StandInServer.Reply.text("application/json", account == null
                    ? "{\"action\":\"\",\"transactionStatus\":0,\"transactionMessage\":\"No attendee has that badge.\"}"
                    : "{\"action\":\"" + turbo[3] + "\",\"transactionStatus\":1,\"transactionMessage\":\"" + turbo[3]
                            + " for " + account.get("accountFirstName") + " " + account.get("accountLastName") + " at badge desk "
                            + SyncRoutes.param(params, "badging") + "\"}");
        });
        // A speaker checks in at the speaker ready room by scanning its code (hid) with the speaker's id.
        server.route("/app/accounts/HermesCheckin2017-01.asp", (s, path, params, body) -> {
            String hid = SyncRoutes.param(params, "hid");
            for (Element row : SyncRoutes.rows(s, "people", "presenterData", SyncRoutes.param(params, "EventID"))) {
                if (row.getAttribute("hid").equals(SyncRoutes.param(params, "PresenterID"))) {
                    return StandInServer.Reply.text("text/plain", hid == null || hid.isEmpty()
                            ? "Brandtwell|" + row.getAttribute("hid") + "|Error|Not a speaker ready room code.|3"
                            : "Brandtwell|" + row.getAttribute("hid") + "|Success|" + row.getAttribute("fulln")
                                    + " checked in at speaker ready room " + hid + "|3");
                }
            }
            return StandInServer.Reply.text("text/plain", "Brandtwell|0|Error|No such speaker here.|3");
        });
    }

    /** A new account of the event, unless its email has one; the limited form also needs the event's code. */
    private static StandInServer.Reply create(StandInServer s, String path, Map<String, String> params, byte[] body)
            throws IOException {
        String event = SyncRoutes.param(params, "EventID");
        String email = SyncRoutes.param(params, "Email");
        if (path.contains("Limited") && !eventCode(s, event).equalsIgnoreCase(SyncRoutes.param(params, "EventCode"))) {
            return reply(null, "The event code is not valid for this event.");
        }
        int last = 0;
        for (Map<String, String> account : accounts(s, event)) {
            if (account.get("username").equalsIgnoreCase(email)) {
                return reply(null, "An account with that email address already exists.");
            }
            last = Math.max(last, Integer.parseInt(account.get("accountID")));
        }
        String id = String.valueOf(last + 1);
        String option = SyncRoutes.param(params, "Option");
        Map<String, String> account = new LinkedHashMap<>();
        account.put("event", event);
        account.put("username", email);
        account.put("password", option == null || option.equals("null") ? ""
                : new String(Base64.getMimeDecoder().decode(option), StandardCharsets.UTF_8));
        account.put("id", "new-" + id);
        account.put("AccountEventID", event);
        account.put("accountID", id);
        account.put("accountKey", "K" + id);
        account.put("accountFirstName", SyncRoutes.param(params, "FirstName"));
        account.put("accountLastName", SyncRoutes.param(params, "LastName"));
        account.put("accountEmail", email);
        account.put("accountAccessLevel", "1");
        account.put("AccountClientID", SyncRoutes.param(params, "ClientID"));
        keep(account);
        return reply(account, null);
    }

    /** The event's code in data/container.xml, empty when it has none. */
    private static String eventCode(StandInServer s, String event) throws IOException {
        NodeList events = ContainerRoutes.read(new File(s.data, "container.xml")).getElementsByTagName("event");
        for (int e = 0; e < events.getLength(); e++) {
            if (((Element) events.item(e)).getAttribute("eventID").equals(event)) {
                return ((Element) events.item(e)).getAttribute("eventCode");
            }
        }
        return "";
    }

    /** The event's accounts: the sample ones, as changed since, then the created ones. */
    private static List<Map<String, String>> accounts(StandInServer s, String event) throws IOException {
        List<Map<String, String>> accounts = new ArrayList<>();
        for (Element row : SyncRoutes.rows(s, "accounts", "AccountDetails", event)) {
            Map<String, String> fields = new LinkedHashMap<>();
            NamedNodeMap attributes = row.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                fields.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
            }
            accounts.add(fields);
        }
        synchronized (CHANGED) {
            for (Map<String, String> changed : CHANGED) {
                if (changed.get("event").equals(event)) {
                    accounts.removeIf(a -> a.get("accountID").equals(changed.get("accountID")));
                    accounts.add(new LinkedHashMap<>(changed));
                }
            }
        }
        return accounts;
    }

    private static void keep(Map<String, String> account) {
        synchronized (CHANGED) {
            CHANGED.removeIf(a -> a.get("event").equals(account.get("event")) && a.get("accountID").equals(account.get("accountID")));
            CHANGED.add(account);
        }
    }

    private static Map<String, String> byId(StandInServer s, String event, String accountId) throws IOException {
        for (Map<String, String> account : accounts(s, event)) {
            if (account.get("accountID").equals(accountId)) {
                return account;
            }
        }
        return null;
    }

    /** The account's AccountDetails XML, or the error when there is no account. */
    private static StandInServer.Reply reply(Map<String, String> account, String error) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Account>");
        if (account == null) {
            xml.append("<accountErrors>").append(error).append("</accountErrors>");
        } else {
            xml.append("<AccountDetails>");
            account.forEach((name, value) -> {
                if (!name.equals("event") && !name.equals("username") && !name.equals("password")) {
                    ContainerRoutes.element(xml, name, value);
                }
            });
            xml.append("</AccountDetails>");
        }
        return StandInServer.Reply.text("text/xml", xml.append("</Account>").toString());
    }

    /** The event's account with the request's user name (the login's Username, the reset's Email), and password. */
    private static Map<String, String> account(StandInServer server, Map<String, String> params, boolean checkPassword)
            throws IOException {
        String user = SyncRoutes.param(params, checkPassword ? "Username" : "Email");
        for (Map<String, String> account : accounts(server, SyncRoutes.param(params, "EventID"))) {
            if (account.get("username").equalsIgnoreCase(user)
                    && (!checkPassword || account.get("password").equals(SyncRoutes.param(params, "password")))) {
                return account;
            }
        }
        return null;
    }
}
