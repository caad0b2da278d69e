// Stands in for kotlinx.coroutines.Dispatchers.
package kotlinx.coroutines;

public final class g0_2 {

    /** Dispatchers.IO. */
    public static final CoroutineDispatcher b = Dispatchers.getIO();

    private g0_2() {
    }
}
