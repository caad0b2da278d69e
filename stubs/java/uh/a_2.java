// Stands in for rxandroid 1's AndroidSchedulers (a = mainThread).
package uh;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
