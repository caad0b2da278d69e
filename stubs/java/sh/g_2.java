// Stand-in for RxJava 1's Subscriber, a subclass of it.
package sh;

public abstract class g_2<T> extends rx.Subscriber<T> {
}
