// Stands in for RxJava 1's Schedulers (a computation, b io).
package ai;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final Scheduler a = Schedulers.computation();
    public final Scheduler b = Schedulers.io();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }
}
