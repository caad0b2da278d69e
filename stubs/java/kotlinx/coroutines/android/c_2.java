// Stands in for kotlinx.coroutines.android.HandlerContext: dispatches through a real one.
package kotlinx.coroutines.android;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Unlike HandlerContext, this class is not a Delay, so delay() does not post to the handler and
 * falls back to kotlinx's default.
 */
public final class c_2 extends CoroutineDispatcher {

    private final HandlerContext context;

    public c_2(Handler handler, String name) {
        context = new HandlerContext(handler, name);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        return context.isDispatchNeeded(coroutineContext);
    }

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable block) {
        context.dispatch(coroutineContext, block);
    }

    @Override
    public String toString() {
        return context.toString();
    }
}
