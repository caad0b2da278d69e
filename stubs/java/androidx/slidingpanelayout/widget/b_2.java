// Stands in for FoldingFeatureObserver's mapNotNull collector: passes on each layout's folding feature.
package androidx.slidingpanelayout.widget;

import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class b_2 implements FlowCollector<Object> {

    private final FlowCollector<Object> downstream;
    private final c_2 observer;

    public b_2(FlowCollector<Object> downstream, c_2 observer) {
        this.downstream = downstream;
        this.observer = observer;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        FoldingFeature feature = observer.b((WindowLayoutInfo) value);
        if (feature == null) {
            return Unit.INSTANCE;
        }
        return downstream.emit(feature, continuation);
    }
}
