// Stands in for RxJava 1's take operator (OperatorTake).
package wh;

import rx.Observable;
import rx.Subscriber;
import rx.internal.operators.OperatorTake;

public final class m_2<T> implements Observable.Operator<T, T> {
    private final OperatorTake<T> take;

    public m_2(int count) {
        take = new OperatorTake<>(count);
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return take.call(child);
    }
}
