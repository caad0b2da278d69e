package receivers;

import android.content.Context;
import android.content.Intent;

/** Gets the broadcasts an EventReceiver picks up, on the receiver's handler thread. */
public interface ReceiverListener {
    void onReceive(Context context, Intent intent);
}
