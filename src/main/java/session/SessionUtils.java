package session;

import ja.LmsSession;

import prefs.Analytics;

/** The learning (LMS) sign-in state: a learner id from the LMS web login and a session not yet over. */
public final class SessionUtils {
    private SessionUtils() {
    }

    public static boolean isLoggedIn() {
        return !"-1".equals(Analytics.getString("lmsUserId")) && !LmsSession.isExpired();
    }
}
