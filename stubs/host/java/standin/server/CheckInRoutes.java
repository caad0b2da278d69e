// The check-in endpoint: a scanned code (Base64) checks the account in to a presentation of the event
// (data/content/documents.xml). The reply is "Brandtwell|who|Success or Error|message|seconds shown".
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.w3c.dom.Element;

final class CheckInRoutes {
    private CheckInRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/app/checkins/checkIn2018-01.asp", CheckInRoutes::checkIn);
    }

    private static StandInServer.Reply checkIn(StandInServer server, String path, Map<String, String> params, byte[] body)
            throws java.io.IOException {
        String code = new String(Base64.getMimeDecoder().decode(SyncRoutes.param(params, "qr")), StandardCharsets.UTF_8);
        // Mode 1: the account scans a presentation's code; other modes: the presentation's scanner reads an attendee's code.
        boolean presentationCode = "1".equals(SyncRoutes.param(params, "checkInMode"));
        String who = presentationCode ? SyncRoutes.param(params, "AccountID") : code;
        String presentation = presentationCode ? code.replaceAll(".*[?&]presentation=([^&]*).*", "$1")
                : SyncRoutes.param(params, "presentationID");
        for (Element row : SyncRoutes.rows(server, "documents", "presentation", SyncRoutes.param(params, "EventID"))) {
            if (row.getAttribute("presentationID").equals(presentation)) {
                return StandInServer.Reply.text("text/plain",
                        "Brandtwell|" + who + "|Success|Checked in to <b>" + row.getAttribute("title") + "</b>|3");
            }
        }
        return StandInServer.Reply.text("text/plain", "Brandtwell|" + who + "|Error|No presentation " + presentation + " here.|3");
    }
}
