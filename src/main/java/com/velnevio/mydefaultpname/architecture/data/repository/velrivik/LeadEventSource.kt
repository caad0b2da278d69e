/*
 * Returns a string chosen by kind: eventId or an empty string when it is null, or, for kind 1, the
 * Analytics value stored under the fixed prefix followed by eventId.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import java.util.concurrent.Callable
import prefs.Analytics

class LeadEventSource(
    val eventId: String?,
    val kind: Int,
) : Callable<Any> {
    override fun call(): Any =
        when (kind) {
            0 -> eventId ?: ""
            1 -> Analytics.getString("gcmRegistrationId${eventId}")
            else -> eventId ?: ""
        }
}
