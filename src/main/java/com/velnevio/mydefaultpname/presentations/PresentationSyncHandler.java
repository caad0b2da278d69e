package com.velnevio.mydefaultpname.presentations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sync.SyncHandler;

import com.velnevio.mydefaultpname.favorites.FavoriteData;

/** Keeps the presentation favourites of each event from the last favourites pull. */
public class PresentationSyncHandler implements SyncHandler {
    private final Map<String, List<Object>> favorites = new HashMap<>();

    @Override
    public synchronized void clear(String eventId) {
        favorites.remove(eventId);
    }

    @Override
    public synchronized void applyIds(String eventId, String[] ids) {
        entries(eventId).addAll(Arrays.asList(ids));
    }

    public synchronized void applyFavorites(String eventId, FavoriteData[] list) {
        entries(eventId).addAll(Arrays.asList(list));
    }

    private List<Object> entries(String eventId) {
        List<Object> list = favorites.get(eventId);
        if (list == null) {
            list = new ArrayList<>();
            favorites.put(eventId, list);
        }
        return list;
    }
}
