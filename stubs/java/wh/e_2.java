// Stands in for RxJava 1's observeOn operator (OperatorObserveOn).
package wh;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.internal.operators.OperatorObserveOn;

public final class e_2<T> implements Observable.Operator<T, T> {
    private final OperatorObserveOn<T> observeOn;

    public e_2(Scheduler scheduler, int bufferSize) {
        // delayError is fixed false, so errors are not held back behind queued items.
        observeOn = new OperatorObserveOn<>(scheduler, false, bufferSize);
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return observeOn.call(child);
    }
}
