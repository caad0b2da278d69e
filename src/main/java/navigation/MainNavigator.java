package navigation;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;

import timing.ScreenTimeService;

/** The navigator as the login screens reach it. */
public class MainNavigator extends PresentationNavigator {
    private static final MainNavigator INSTANCE = new MainNavigator();

    public static MainNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * Where a right event code leads when the event has no account form: the skip registration page (delegate 3 of
     * DelegatedActivity), which makes a guest account or skips it.
     */
    public static Intent eventEntryIntent(Context context, AppInfo info) {
        return new Intent(context, DelegatedActivity.class).putExtra("activityDelegateExtraId", 3);
    }

    /** The event's start: its home once it is logged in, else its login page. */
    public Intent getStartIntent(Context context, AppInfo info) {
        return info.isLoggedIn() ? homeIntent(context) : loginIntent(context);
    }

    /** Starts ScreenTimeService with how long screenName was shown in the conference's event. */
    public static Intent trackingIntent(Context context, Conference conference, String screenName, long duration) {
        return trackingIntent(context, conference.getEventId(), screenName, duration);
    }

    /** The same for the event of that id. */
    public static Intent trackingIntent(Context context, String eventId, String screenName, long duration) {
        return new Intent(context, ScreenTimeService.class)
                .putExtra("eventId", eventId)
                .putExtra("screenName", screenName)
                .putExtra("duration", duration);
    }
}
