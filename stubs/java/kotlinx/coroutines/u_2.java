// Stands in for kotlinx.coroutines.CoroutineDispatcher.
package kotlinx.coroutines;

public abstract class u_2 extends CoroutineDispatcher {
}
