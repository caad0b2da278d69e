/*
 * Handles Firebase Cloud Messaging callbacks. A new token resets the saved event ID to "-1" and
 * starts FcmRegistrationService in the foreground. An incoming message has its string extras
 * gathered into a data map. When that map is not empty, a notification is posted that opens
 * ContainerLoadActivity when tapped.
 */
package com.velnevio.mydefaultpname;

import prefs.Analytics;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import f0.j_2;

import java.util.Random;

import ye.k_2;

public class GcmIntentService extends FirebaseMessagingService {

    // FirebaseMessagingService hands a new token and each data message to these; e and d do the work.
    @Override
    public void onNewToken(String token) {
        e();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        d(new k_2(message));
    }

    public final void e() {
        Intent fcmService = new Intent(this, FcmRegistrationService.class);
        // Saved before the service is started, so "-1" is already stored when the service runs.
        Analytics.putString("loadedEventID", "-1");

        j_2.startForegroundService(this, fcmService);
    }

    public final void d(k_2 remoteMessage) {
        // Build the data map from the string extras, skipping the reserved keys
        if (remoteMessage.c == null) {
            // The map is built once and stored on the wrapper's c field, so later reads reuse it.
            // Example: extras {title: "Hi", from: "x", gcm.n.e: "1"} yield {title: "Hi"}.
            ArrayMap dataMap = new ArrayMap(0);
            BaseBundle bundle = remoteMessage.b;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, text);
                    }
                }
            }
            remoteMessage.c = dataMap;
        }
        SimpleArrayMap data = remoteMessage.c;
        // An empty map, such as from a message carrying only reserved keys, posts nothing.
        if (data.size() > 0) {
            String title = (String) data.getOrDefault("title", null);
            String message = (String) data.getOrDefault("message", null);

	        Context context = getApplicationContext();
	        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	        Intent toLaunch = new Intent(context, ContainerLoadActivity.class);
	        toLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
	                          Intent.FLAG_ACTIVITY_SINGLE_TOP);

	        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
	        // PendingIntent that is updated in place. CLEAR_TOP and SINGLE_TOP reuse an existing
	        // ContainerLoadActivity instead of stacking another copy.
	        PendingIntent intentBack = PendingIntent.getActivity(context, 0, toLaunch, PendingIntent.FLAG_UPDATE_CURRENT);

            // The app's short name is the heading, the "title" value is the body, and "message" is
            // the subtext; either value is null when its key is absent.
            final Notification.Builder mBuilder = new Notification.Builder(context)
					            .setContentTitle(context.getString(R.string.app_name_short))
			                    .setContentText(title)
			                    .setContentIntent(intentBack)
			                    .setAutoCancel(true)
			                    .setDefaults(Notification.DEFAULT_LIGHTS)
			                    .setSubText(message)
			                    .setOnlyAlertOnce(true);

	    	mBuilder.setSmallIcon(R.drawable.ic_notification);
	        
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                o9.a_2.o(mBuilder);
            }
            // A random ID from 0 to 4999 keeps notifications separate, though two messages that
            // draw the same ID replace each other.
            mNotificationManager.notify(new Random().nextInt(5000), mBuilder.build());
        }
    }
    
}
