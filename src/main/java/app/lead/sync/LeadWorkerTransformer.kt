/*
 * Builds one of three pipelines by casting the untyped worker and argument according to kind. Kind
 * 0 concat-maps each item through PresenterSaveTask and replaces any error with LeadSyncMapper
 * kind 2. Kinds 1 and 2 flat-map each lead into LeadSaveFunction's rating or tags call.
 */
package app.lead.sync

import app.velrivik.LeadSyncMapper
import io.reactivex.rxjava3.functions.Function
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Lead worker transformer; [kind] selects the pipeline:
 * 0 saves a lead profile ([worker] is the lead, [argument] the profile worker),
 * 1 saves lead ratings and 2 saves lead tags ([worker] is the worker, [argument] the device GUID).
 */
class LeadWorkerTransformer(
    private val kind: Int,
    private val worker: Any?,
    private val argument: Any?,
) : ObservableTransformer<Any, Any> {

    override fun apply(obs: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            0 -> {
                val lead = worker as LeadEntity
                val w = argument as LeadProfileSyncWorker
                obs
                    .concatMap(PresenterSaveTask(lead, w))
                    .onErrorResumeNext(LeadSyncMapper(w, 2) as Function<Throwable, ObservableSource<Any>>)
            }
            // Passing delayErrors true and maxConcurrency 3 lets up to three saves run at once, so
            // results may arrive out of input order, and an error from one save is held until the
            // others end.
            1 -> {
                val w = worker as LeadRatingSyncWorker
                val deviceGuid = argument as String?
                obs
                    .flatMap(LeadSaveFunction(w, deviceGuid, LeadSaveFunction.RATING_CHANNEL), true, 3)
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so worker must be a LeadTagsSyncWorker.
                val w = worker as LeadTagsSyncWorker
                val deviceGuid = argument as String?
                obs
                    .flatMap(LeadSaveFunction(w, deviceGuid, LeadSaveFunction.TAGS_CHANNEL), true, 3)
            }
        }
    }
}
