// Stands in for the kotlinx.coroutines callbackFlow builder (CallbackFlowBuilder): hands on to FlowKt.callbackFlow.
package kotlinx.coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProducerScope;

public final class j_2 implements Flow<Object> {

    private final Flow<Object> flow;

    public j_2(Function2<? super ProducerScope<Object>, ? super Continuation<? super Unit>, ?> block) {
        flow = FlowKt.callbackFlow(block);
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}
