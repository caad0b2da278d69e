// Stands in for kotlinx.coroutines.internal.ScopeCoroutine.
package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class q_2<T> extends ScopeCoroutine<T> {

    public q_2(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, uCont);
    }

    /** Completes the coroutine once with the given result; returns the new state. */
    public Object y(Object proposedUpdate) {
        return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
    }
}
