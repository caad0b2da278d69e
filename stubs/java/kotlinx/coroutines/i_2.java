// Stands in for kotlinx.coroutines.CancellableContinuationImpl.
package kotlinx.coroutines;

import kotlin.coroutines.Continuation;

public class i_2<T> extends CancellableContinuationImpl<T> {

    public i_2(Continuation<? super T> delegate, int resumeMode) {
        super(delegate, resumeMode);
    }

    public boolean j(Throwable cause) {
        return cancel(cause);
    }

    public void v(CoroutineDispatcher dispatcher, T value) {
        resumeUndispatched(dispatcher, value);
    }
}
