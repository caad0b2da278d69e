/*
 * Adapts the lead submit call to an RxJava Function so a licence id arriving in a stream can
 * trigger it. Every other submit value is fixed when the function is built, and the response is
 * widened to Any.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Submits a stored scan to the server under the licence id it receives. */
class LeadSubmitFunction(
    val repository: VelriVikRepositoryImpl,
    val eventId: String,
    val formId: Int,
    val accountId: String,
    val formVersion: Int,
    val deviceGuid: String,
    val deviceName: String,
    val leadAccountId: String,
    val leadGuid: String,
    val leadDateScanned: String,
) : Function<Any, SingleSource<Any>> {
    /**
     * Both leadAccountId and the incoming licence id are parsed with toInt. Non-numeric text such
     * as "abc" throws NumberFormatException before any request exists.
     */
    override fun apply(licenseId: Any): SingleSource<Any> =
        repository.api
            .submitLead(
                eventId, formId, accountId, formVersion, deviceGuid, deviceName,
                leadAccountId.toInt(), (licenseId as String).toInt(), leadGuid, leadDateScanned
            )
            .map<Any> { it }
}
