// What the app uploads to the stand-in server, kept for the server's lifetime on top of the sample data under data/push.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PushStore {
    /** "event|account|kind" to the favourite ids. */
    final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    /** Each upload's fields by its kind ("messages", "notes", "likes"). */
    final Map<String, List<Map<String, String>>> uploads = new LinkedHashMap<>();

    /** Reads data/push/favourites.txt: lines of event, account, kind and id. */
    PushStore(File data) throws IOException {
        for (String line : Files.readAllLines(new File(data, "push/favourites.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 4 && !line.startsWith("#")) {
                favourite(f[0], f[1], f[2], f[3], true);
            }
        }
    }

    synchronized void favourite(String event, String account, String kind, String id, boolean on) {
        Set<String> ids = favourites.computeIfAbsent(event + "|" + account + "|" + kind, k -> new LinkedHashSet<>());
        if (on) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
    }

    synchronized Set<String> favourites(String event, String account, String kind) {
        return new LinkedHashSet<>(favourites.getOrDefault(event + "|" + account + "|" + kind, Set.of()));
    }

    /** The accounts of the event that hold the id under the kind. */
    synchronized Set<String> accounts(String event, String kind, String id) {
        Set<String> accounts = new LinkedHashSet<>();
        favourites.forEach((key, ids) -> {
            String[] k = key.split("\\|");
            if (k[0].equals(event) && k[2].equals(kind) && ids.contains(id)) {
                accounts.add(k[1]);
            }
        });
        return accounts;
    }

    synchronized void upload(String kind, Map<String, String> fields) {
        uploads.computeIfAbsent(kind, k -> new ArrayList<>()).add(new LinkedHashMap<>(fields));
    }

    synchronized List<Map<String, String>> uploads(String kind) {
        return new ArrayList<>(uploads.getOrDefault(kind, List.of()));
    }
}
