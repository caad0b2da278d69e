package slidedrawing;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The strokes drawn on one slide, the key they are saved under and the view that shows them. */
public final class SlideDrawing {
    public final List<Object> paths = new ArrayList<>();
    public final String pageKey;
    public final View canvasView;

    public SlideDrawing(String pageKey, View canvasView) {
        this.pageKey = pageKey;
        this.canvasView = canvasView;
    }
}
