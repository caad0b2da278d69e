// Stands in for kotlinx.coroutines.CompletedExceptionally.
package kotlinx.coroutines;

public class r_2 extends CompletedExceptionally {

    public final Throwable a;

    public r_2(Throwable cause, boolean handled) {
        super(cause, handled);
        a = cause;
    }
}
