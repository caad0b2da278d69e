// The account endpoints: the user/password login and the launchpad login of a scanned code (the account's
// AccountDetails XML, or accountErrors), and the password reset (a JSON title and msg), from data/content/accounts.xml.
package standin.server;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/app/accounts/AccountLogin2019-02.asp",
                (s, path, params, body) -> reply(account(s, params, true), "The username or password is not correct."));
        // The launchpad (the container's launchpadUrl): a scanned login code's account by its id (aid) in the event.
        server.route("/app/accounts/AccountLaunchpad.asp", (s, path, params, body) -> {
            for (Element row : SyncRoutes.rows(s, "accounts", "AccountDetails", SyncRoutes.param(params, "eventID"))) {
                if (row.getAttribute("accountID").equals(SyncRoutes.param(params, "aid"))) {
                    return reply(row, null);
                }
            }
            return reply(null, "This login code is not valid for the event.");
        });
        server.route("/app/accounts/AccountPasswordReset2022-01.asp", (s, path, params, body) -> {
            boolean known = account(s, params, false) != null;
            return StandInServer.Reply.text("application/json", known
                    ? "{\"title\":\"Password reset\",\"msg\":\"A reset link was sent by " + SyncRoutes.param(params, "Method") + ".\"}"
                    : "{\"title\":\"Password reset\",\"msg\":\"No account has that email address.\"}");
        });
    }

    /** The account's AccountDetails XML, or the error when there is no account. */
    private static StandInServer.Reply reply(Element account, String error) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Account>");
        if (account == null) {
            xml.append("<accountErrors>").append(error).append("</accountErrors>");
        } else {
            xml.append("<AccountDetails>");
            NamedNodeMap attributes = account.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                String name = attributes.item(i).getNodeName();
                if (!name.equals("event") && !name.equals("username") && !name.equals("password")) {
                    ContainerRoutes.element(xml, name, attributes.item(i).getNodeValue());
                }
            }
            xml.append("</AccountDetails>");
        }
        return StandInServer.Reply.text("text/xml", xml.append("</Account>").toString());
    }

    /** The event's account with the request's user name (the login's Username, the reset's Email), and password. */
    private static Element account(StandInServer server, Map<String, String> params, boolean checkPassword)
            throws java.io.IOException {
        String user = SyncRoutes.param(params, checkPassword ? "Username" : "Email");
        for (Element row : SyncRoutes.rows(server, "accounts", "AccountDetails", SyncRoutes.param(params, "EventID"))) {
            if (row.getAttribute("username").equalsIgnoreCase(user)
                    && (!checkPassword || row.getAttribute("password").equals(SyncRoutes.param(params, "password")))) {
                return row;
            }
        }
        return null;
    }
}
