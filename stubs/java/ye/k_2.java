// Stands in for FCM's RemoteMessage: b = the message bundle, c = its string data once built.
package ye;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

public class k_2 {
    public final Bundle b;
    public androidx.collection.SimpleArrayMap<String, String> c;

    public k_2(Bundle bundle) {
        b = bundle;
    }

    public k_2(RemoteMessage message) {
        Bundle extras = message.toIntent().getExtras();
        b = extras == null ? new Bundle() : extras;
    }
}
