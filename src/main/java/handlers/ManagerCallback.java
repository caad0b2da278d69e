package handlers;

import app.imageloader.ImageLoaderManager;

/** The retry hook of an image loader manager; kind selects what it retries. */
public final class ManagerCallback {
    public final ImageLoaderManager manager;
    public final int kind;

    public ManagerCallback(ImageLoaderManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }
}
