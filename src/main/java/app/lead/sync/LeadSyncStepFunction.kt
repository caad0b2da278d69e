package app.lead.sync

import android.provider.Settings
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadSubmittedResponseCheck
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import app.velrivik.ActionTask
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadEventSource
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import leaddata.LicenseData
import java.util.UUID

/**
 * Single steps of the lead sync; [kind] selects the step.
 */
class LeadSyncStepFunction(
    private val worker: LeadSyncWorker,
    private val kind: Int,
) : Function<Any, ObservableSource<out Any>> {

    /**
     * The expected input type depends on kind, and a mismatch throws ClassCastException. Unknown
     * kinds fall through to the SAVE_LEAD branch.
     */
    override fun apply(t: Any): ObservableSource<out Any> {
        return when (kind) {
            LICENSE_NUMBER_EXTRACTOR -> {
                val license = t as LicenseData
                val licenseId = license.licenseId.toString()
                // Stored on the worker, because SUBMIT_LEAD reads worker.licenseId when it starts
                // a submit.
                worker.licenseId = license.licenseId
                Observable.just(licenseId)
            }

            BOOTH_LICENSE -> {
                // Null, empty or non-positive ids such as "0" or "-3" trigger a fetch. A
                // non-numeric string makes parseInt throw.
                val existing = t as String?

                val hasLicenseId = null != existing && !existing.isEmpty() && Integer.parseInt(existing) > 0

                if (hasLicenseId) {
                    Observable.just(existing)
                } else {
                    // No usable license id yet: fetch it and remember it on the worker.
                    worker.repository()
                        .fetchLicense(worker.eventId, worker.boothId, worker.clientId)
                        .map(VelriVikMapper.licenseEntity)
                        .toObservable()
                        .concatMap(LeadSyncStepFunction(worker, LICENSE_NUMBER_EXTRACTOR))
                }
            }

            FAILURE_RESULT -> {
                LeadSyncWorker.toResult(false)
            }

            SAVE_SUBMITTED_RESPONSE -> {
                val response = t as LeadSubmittedResponse
                // The response is stored before it is emitted. If storing fails, the error is
                // logged and passed on, and the response is not emitted.
                Completable.fromAction(LeadSubmittedResponseCheck(response, 1))
                    .doOnComplete(ActionTask(10))
                    .doOnError(LeadSyncCallbacks.logSaveError)
                    .andThen(Observable.just(response))
            }

            SUBMIT_LEAD -> {
                // An id such as "42" passes the lead on unchanged. A null, empty or "0" id goes
                // through the submit chain, and a non-numeric id throws.
                val lead = t as LeadEntity
                val id = lead.id
                // A positive id means the lead is already known to the server.
                if (id != null && !id.isEmpty() && Integer.parseInt(id) > 0) {
                    Observable.just(lead)
                } else {
                    // accountID and leadDateScanned must be set, or a NullPointerException is
                    // thrown before the chain is built.
                    val accountId = lead.accountID!!
                    val leadDateScanned = lead.leadDateScanned!!
                    val androidId = Settings.Secure.getString(worker.context.contentResolver, Settings.Secure.ANDROID_ID)
                    val secret = com.bumptech.glide.d_2.o()
                    // The GUID is fixed before the chain is built, so the retry inside
                    // LeadSubmitFunction resends the same GUID.
                    val leadGuid = UUID.randomUUID().toString()
                    val licenseId = worker.licenseId
                    // The order matters: the license id is resolved first, then the lead is
                    // submitted with it and the response is stored. STEP_TRANSFORMER then saves
                    // what LeadAttemptTransformer emits.
                    Observable.fromCallable(LeadEventSource(licenseId.toString(), 2))
                        .concatMap(LeadSyncStepFunction(worker, BOOTH_LICENSE))
                        .doOnNext(LeadSyncCallbacks.logSubmitted)
                        .doOnError(LeadSyncCallbacks.logSubmitFailed)
                        .flatMap(
                            LeadSubmitFunction(
                                worker,
                                androidId,
                                secret,
                                accountId,
                                leadGuid,
                                leadDateScanned
                            ),
                            true,
                            3
                        )
                        .flatMap(LeadSyncStepFunction(worker, SAVE_SUBMITTED_RESPONSE))
                        .compose(LeadAttemptTransformer(lead, 4))
                        .compose(LeadRetryTransformer(worker, LeadRetryTransformer.STEP_TRANSFORMER))
                }
            }

            else -> {
                // Emits the same lead only after saveLead completes. A failed save ends the stream
                // with that error.
                val lead = t as LeadEntity
                worker.repository()
                    .saveLead(lead)
                    .andThen(Observable.just(lead))
            }
        }
    }

    companion object {
        /** Stores the license id of the received license data on the worker and emits it. */
        const val LICENSE_NUMBER_EXTRACTOR = 0

        /** Emits the received license id if it is positive, otherwise fetches the booth license. */
        const val BOOTH_LICENSE = 1

        /** Maps an error to a failed worker result. */
        const val FAILURE_RESULT = 2

        /** Stores a submitted lead response, then emits it. */
        const val SAVE_SUBMITTED_RESPONSE = 3

        /** Submits a lead that has no server id yet. */
        const val SUBMIT_LEAD = 4

        /** Saves a lead in the repository, then emits it. */
        const val SAVE_LEAD = 5
    }
}
