// Stands in for RxJava 1's subscribeOn source (OperatorSubscribeOn).
package wh;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.internal.operators.OperatorSubscribeOn;

public final class k_2<T> implements Observable.OnSubscribe<T> {
    private final OperatorSubscribeOn<T> subscribeOn;

    public k_2(app.callback.i_2<T> source, Scheduler scheduler) {
        // requestOn is fixed false, so upstream requests are not moved onto the scheduler.
        subscribeOn = new OperatorSubscribeOn<>(source, scheduler, false);
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        subscribeOn.call(subscriber);
    }
}
