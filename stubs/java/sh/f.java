// Stands in for RxJava 1's Subscription.
package sh;

public interface f extends rx.Subscription {
}
