package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.EventScribeApplication
import prefs.Analytics
import java.util.concurrent.Callable

/**
 * Reads lead retrieval settings: kind 0 the account's lead questions, other kinds whether the
 * scanner runs in continuous mode (preference "velriVikScanMode").
 */
class LeadConfigCallable(val kind: Int) : Callable<Any> {
    override fun call(): Any =
        when (kind) {
            0 -> ArrayList<Any>(EventScribeApplication.getAccountDetails().leadJsonObject.profile.questions)
            else -> Analytics.getPreferences().getBoolean("velriVikScanMode", false)
        }
}
