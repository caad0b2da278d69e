// Stand-in for RxJava 1's Observable, a subclass of it (e0 create, R lift, d0 subscribe; c a plain holder).
package app.callback;

import rx.Observable;

public class i_2<T> extends Observable<T> {
    public Object c;

    protected i_2(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> i_2<T> e0(OnSubscribe<T> onSubscribe) {
        return new i_2<>(onSubscribe);
    }

    public <R> i_2<R> R(Observable.Operator<R, T> operator) {
        Observable<R> lifted = lift(operator);
        return new i_2<R>(lifted::unsafeSubscribe);
    }

    public <S extends sh.g_2<? super T>> S d0(S subscriber) {
        subscribe(subscriber);
        return subscriber;
    }
}
