// Stands in for RxJava 1's ObserverSubscriber: a subscriber passing everything to an observer.
package rx.internal.util;

import rx.Observer;

public final class a_2<T> extends sh.g_2<T> {
    private final ObserverSubscriber<T> subscriber;

    public a_2(Observer<? super T> observer) {
        subscriber = new ObserverSubscriber<>(observer);
    }

    @Override
    public void onNext(T value) {
        subscriber.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        subscriber.onError(error);
    }

    @Override
    public void onCompleted() {
        subscriber.onCompleted();
    }
}
