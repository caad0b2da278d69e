// Stands in for androidx.window.layout.WindowLayoutInfo: wraps a real one.
package androidx.window.layout;

import java.util.List;

public final class a0_2 {

    public final WindowLayoutInfo a;

    public a0_2(List<? extends DisplayFeature> displayFeatures) {
        a = new WindowLayoutInfo(displayFeatures);
    }
}
