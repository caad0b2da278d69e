package glancemodel;

import android.graphics.RectF;

/** Where an item was last drawn in the glance grid; null bounds until it is drawn. */
public class GlanceHit {
    public final GlanceItem item;
    public RectF bounds;

    public GlanceHit(GlanceItem item) {
        this.item = item;
    }
}
