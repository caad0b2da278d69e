// Stands in for RxJava 1's Observable.Operator.
package wh;

import rx.Observable;

public interface h_2<R, T> extends Observable.Operator<R, T> {
}
