package timing;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;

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
            Conference conference = activity.getConference2();
            Intent intent = MainNavigator.trackingIntent(activity, conference, screenName, duration);
            ContextCompat.startForegroundService(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
