// Stands in for androidx.concurrent.futures.AbstractResolvableFuture.Failure: the stored failure of a future.
package androidx.concurrent.futures;

public final class a_2 {

    public final Throwable a;

    public a_2(Throwable exception) {
        if (exception == null) {
            throw new NullPointerException();
        }
        a = exception;
    }
}
