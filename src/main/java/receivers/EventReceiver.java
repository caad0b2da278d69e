/*
 * Forwards each broadcast it receives to a ReceiverListener by posting to a Handler. The listener
 * therefore runs on that handler's looper, after the receiver has returned. The owner field is
 * stored but not read here.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/** Passes each broadcast on to its listener through the given handler. */
public class EventReceiver extends BroadcastReceiver {
    public final Object owner;
    public final Handler handler;
    public final ReceiverListener listener;

    public EventReceiver(Object owner, Handler handler, ReceiverListener listener) {
        this.owner = owner;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Posting returns at once, so the listener's work runs later on the handler's thread.
        handler.post(() -> listener.onReceive(context, intent));
    }
}
