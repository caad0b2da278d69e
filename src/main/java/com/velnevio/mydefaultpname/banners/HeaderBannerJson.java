package com.velnevio.mydefaultpname.banners;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An event's header banner JSON, read as a tree: every text in it that names an image file
 * (png, jpg, jpeg, gif, webp) is a banner image.
 */
public final class HeaderBannerJson {
    public final JsonElement root;

    public HeaderBannerJson(JsonElement root) {
        this.root = root;
    }

    /** Null for an empty text; malformed JSON throws JsonParseException. */
    public static HeaderBannerJson parse(String json) {
        JsonElement root = JsonParser.parseString(json);
        return root == null || root.isJsonNull() ? null : new HeaderBannerJson(root);
    }

    public List<String> getAllBannerUris() {
        List<String> uris = new ArrayList<String>();
        collect(root, uris);
        return uris;
    }

    private static void collect(JsonElement element, List<String> uris) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                collect(entry.getValue(), uris);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collect(item, uris);
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            String path = text.toLowerCase(Locale.ROOT);
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")
                    || path.endsWith(".gif") || path.endsWith(".webp")) {
                uris.add(text);
            }
        }
    }
}
