// Stands in for kotlinx.coroutines.CancellableContinuation.
package kotlinx.coroutines;

public interface h_2<T> extends CancellableContinuation<T> {
}
