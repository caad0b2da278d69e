// Stand-in for Firebase Cloud Messaging's delivery (no FCM server or Google Play services here): hands one data
// message to the app as Play services does, the RECEIVE broadcast to the app's FirebaseInstanceIdReceiver, sent as
// a high-priority message (in the foreground), the message's data as extras. The runner's "push" command sends it.
package standin.fcm;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public final class Fcm {
    private static int sent;

    private Fcm() {
    }

    public static void send(Context context, Map<String, String> data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClassName(context, "com.google.firebase.iid.FirebaseInstanceIdReceiver")
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "standin-fcm")
                .putExtra("google.message_id", "0:standin-" + (++sent))
                .putExtra("google.delivered_priority", "high");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.sendOrderedBroadcast(intent, null);
    }
}
