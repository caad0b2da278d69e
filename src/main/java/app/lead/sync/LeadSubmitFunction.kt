/*
 * Receives the license id as a String, parses it and the account id with toInt, and submits the
 * lead with the worker's ids, client key, secret, GUID and scan date. The call runs on the io
 * scheduler and is resubscribed once on error.
 */
package app.lead.sync

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Submits the scanned lead to the lead-retrieval API under the license id it receives.
 */
class LeadSubmitFunction(
    private val worker: LeadSyncWorker,
    private val clientKey: String?,
    private val secret: String?,
    private val accountId: String,
    private val leadGuid: String,
    private val dateScanned: String,
) : Function<Any, ObservableSource<out Any>> {
    override fun apply(code: Any): ObservableSource<out Any> {
        // A non-numeric license or account id makes toInt throw inside apply, outside the retry.
        val licenseId = code as String
        return worker.leadApi()
            .submitLead(
                worker.eventId,
                worker.ownerId,
                worker.clientId,
                worker.userId,
                clientKey!!,
                secret!!,
                accountId.toInt(),
                licenseId.toInt(),
                leadGuid,
                dateScanned
            )
            .toObservable()
            .subscribeOn(Schedulers.io())
            .retry(1)
    }
}
