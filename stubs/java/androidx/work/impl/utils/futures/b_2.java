// Stands in for androidx.work.impl.utils.futures.SettableFuture.
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class b_2<V> extends AbstractFuture<V> {

    /** The held value, or future.CancelledState once cancelled. */
    public Object getB() {
        return isCancelled() ? future.CancelledState.INSTANCE : value;
    }

    public boolean j(V value) {
        return set(value);
    }

    public boolean k(Throwable throwable) {
        return setException(throwable);
    }

    public boolean l(ListenableFuture<? extends V> future) {
        return setFuture(future);
    }
}
