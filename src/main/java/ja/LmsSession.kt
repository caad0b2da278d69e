package ja

import prefs.Analytics

/**
 * The learning (LMS) session that the LMS web login starts (webclient.LoginWebViewClient): the learner's id
 * ("lmsUserId") and the end of the session, the Janus account's externalLoginTimer minutes after the login.
 */
object LmsSession {

    @JvmStatic
    fun start(userId: String, minutes: Long) {
        Analytics.getPreferences().edit().putString("lmsUserId", userId)
            .putLong("lmsSessionEnd", System.currentTimeMillis() + minutes * 60_000L).apply()
    }

    @JvmStatic
    fun isExpired(): Boolean = System.currentTimeMillis() >= Analytics.getPreferences().getLong("lmsSessionEnd", 0L)
}
