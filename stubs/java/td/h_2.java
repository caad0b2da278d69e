// Stands in for androidx's resolvable future base.
package td;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class h_2 extends AbstractResolvableFuture<Object> {
}
