package navigation;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;

import timing.ScreenTimeService;

/** The navigator as the login screens reach it. */
public class MainNavigator extends PresentationNavigator {
    private static final MainNavigator INSTANCE = new MainNavigator();

    public static MainNavigator getInstance() {
        return INSTANCE;
    }

    /** Starts ScreenTimeService with how long screenName was shown in the conference's event. */
    public static Intent trackingIntent(Context context, Conference conference, String screenName, long duration) {
        return new Intent(context, ScreenTimeService.class)
                .putExtra("eventId", conference.getEventId())
                .putExtra("screenName", screenName)
                .putExtra("duration", duration);
    }
}
