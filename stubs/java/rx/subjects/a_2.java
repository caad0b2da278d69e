// Stands in for RxJava 1's PublishSubject (f0 = create), over the real one.
package rx.subjects;

import rx.Observer;

public final class a_2<T> extends app.callback.i_2<T> implements Observer<T> {
    private final PublishSubject<T> subject;

    private a_2(PublishSubject<T> subject) {
        super(subject::unsafeSubscribe);
        this.subject = subject;
    }

    public static <T> a_2<T> f0() {
        return new a_2<>(PublishSubject.<T>create());
    }

    @Override
    public void onNext(T value) {
        subject.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        subject.onError(error);
    }

    @Override
    public void onCompleted() {
        subject.onCompleted();
    }
}
