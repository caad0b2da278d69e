package session;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;

/** The signed-in state of the current app. */
public final class SessionUtils {
    private SessionUtils() {
    }

    public static boolean isLoggedIn() {
        AppInfo appInfo = EventScribeApplication.getAppInfo();
        return appInfo != null && appInfo.isLoggedIn();
    }
}
