/*
 * Maps the boolean outcome of a lead profile upload to an observable of the worker's sync result,
 * and persists the lead first when the upload succeeded.
 */
package app.lead.sync

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** After a profile upload: when the server took it, stores [lead] as synced; gives the worker's result. */
class PresenterSaveTask(
    private val lead: LeadEntity,
    private val worker: LeadProfileSyncWorker,
) : Function<Any, ObservableSource<Any>> {
    override fun apply(saved: Any): ObservableSource<Any> =
        if (saved as Boolean) {
            // The flag is set before saveLead, so the stored row is marked synced. andThen emits
            // the success result only after the save completes, and a failing save errors the
            // stream instead.
            lead.sync = true
            worker.repository().saveLead(lead)
                .andThen(LeadSyncWorker.syncResult(true))
                .doOnNext(LeadSyncCallbacks.profileSynced)
                .map<Any> { it }
        } else {
            // A refused upload leaves the lead unchanged and emits the failed result.
            LeadSyncWorker.syncResult(false).map<Any> { it }
        }
}
