// Stands in for RxJava 1's periodic timer source, ticking every 50 units (the callers' tick).
package wh;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.internal.operators.OnSubscribeTimerPeriodically;

public final class c_2 implements Observable.OnSubscribe<Long> {
    private final OnSubscribeTimerPeriodically timer;

    public c_2(TimeUnit unit, Scheduler scheduler) {
        timer = new OnSubscribeTimerPeriodically(50L, 50L, unit, scheduler);
    }

    @Override
    public void call(Subscriber<? super Long> subscriber) {
        timer.call(subscriber);
    }
}
