package routing;

import app.booths.ExhibitorHelper;
import app.callbacks2.EventCallbacks;

import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.qrcodes.ScanResultHandler;

/**
 * Picks the handler of a scanned QR code by its content: app user codes, booth codes, and
 * otherwise posters, presentations, tasks or links.
 */
public final class ContentRouter {
    private ContentRouter() {
    }

    public static ScanHandler route(String scanned) {
        String text = scanned == null ? "" : scanned;
        if (text.contains("appuser=")) {
            return new EventCallbacks(0);
        }
        if (text.toLowerCase().contains("booth")) {
            return new ExhibitorHelper(0);
        }
        return new ScanResultHandler(0);
    }
}
