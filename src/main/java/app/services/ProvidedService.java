package app.services;

import android.content.Context;

/** A service built from a context and its settings. */
public final class ProvidedService {
    public final Context context;
    public final ServiceConfig config;

    public ProvidedService(Context context, ServiceConfig config) {
        this.context = context;
        this.config = config;
    }
}
