// Stands in for androidx.slidingpanelayout.widget.FoldingFeatureObserver: picks the folding feature of a layout.
package androidx.slidingpanelayout.widget;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

public final class c_2 {

    public final FoldingFeatureObserver a;

    public c_2(FoldingFeatureObserver observer) {
        a = observer;
    }

    /** The first folding feature of the layout, or null. */
    public FoldingFeature b(WindowLayoutInfo info) {
        for (DisplayFeature feature : info.getDisplayFeatures()) {
            if (feature instanceof FoldingFeature) {
                return (FoldingFeature) feature;
            }
        }
        return null;
    }
}
