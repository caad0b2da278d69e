package timing;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.base.BaseActivity;

import navigation.MainNavigator;

/** Reports how long a screen was shown, through the same tracking service the login screens use. */
public class PauseTimingTask implements Runnable {
    public String screenName;
    public long duration;
    public BaseActivity activity;
    public String eventId;
    public String clientId;

    @Override
    public void run() {
        try {
            // The event loaded when the screen paused (a screen's own conference may not be loaded yet).
            Intent intent = MainNavigator.trackingIntent(activity, eventId, screenName, duration);
            ContextCompat.startForegroundService(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
