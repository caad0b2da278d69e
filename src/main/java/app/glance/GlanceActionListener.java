package app.glance;

/** Keeps the screen that owns it and the kind of action it stands for. */
public final class GlanceActionListener {
    public final Object target;
    public final int kind;
    /** Told when the font this action waits for is loaded. */
    public Object callback;

    public GlanceActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
