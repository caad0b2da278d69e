package app.handlers;

import app.display.ColorBorder;

/** Posted by WorkTracker.postOnHandler; its callers show no work for kind 0 beyond being posted. */
public final class BorderPostTask implements Runnable {
    public final Object owner;
    public final ColorBorder border;
    public final int kind;

    public BorderPostTask(Object owner, ColorBorder border, int kind) {
        this.owner = owner;
        this.border = border;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
