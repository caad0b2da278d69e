// Stands in for the private cancellation record of androidx.work's AbstractFuture.
package future;

/** The value a settable future holds once it was cancelled. */
public final class CancelledState {
    public static final CancelledState INSTANCE = new CancelledState();

    private CancelledState() {
    }
}
