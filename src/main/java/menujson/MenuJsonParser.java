package menujson;

import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.google.gson.Gson;

/**
 * Reads a secondary menu from its JSON text.
 */
public final class MenuJsonParser {

    private MenuJsonParser() {
    }

    /** A null or empty text gives an empty menu. */
    public static SecondaryMenuJson parse(String json) {
        SecondaryMenuJson menu = json == null || json.isEmpty() ? null : new Gson().fromJson(json, SecondaryMenuJson.class);
        return menu == null ? new SecondaryMenuJson() : menu;
    }
}
