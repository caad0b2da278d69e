// Stands in for RxJava 1's shared pass-through operator (OperatorAsObservable; a = the instance).
package wh;

import rx.Observable;
import rx.Subscriber;
import rx.internal.operators.OperatorAsObservable;

public final class g_2<T> implements Observable.Operator<T, T> {
    @SuppressWarnings("rawtypes")
    public static final g_2 a = new g_2();

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return OperatorAsObservable.<T>instance().call(child);
    }
}
