/*
 * Turns one emitted value into the next step of lead syncing, chosen by kind. Kind 0 turns a list
 * of leads into a Completable that runs LeadScannerAction against the DAO of the target's
 * repository. Kind 5 writes the submitted lead id onto the target entity and returns that entity.
 * Kinds 1 to 4 and any other kind ignore the value and start LeadSyncWorker.syncLeads(false), each
 * with its own callback. The companion supplies functions that split a list into single emissions.
 */
package app.velrivik

import app.callback.BadgePrintCallback
import app.dao.LeadDao
import app.lead.sync.LeadSyncCallbacks
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Mapper class for lead sync operations.
 */

class LeadSyncMapper(
    private val target: kotlin.Any,
    private val kind: Int,
) : Function<kotlin.Any, kotlin.Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: kotlin.Any): kotlin.Any {
        return when (kind) {
            // The target must be a BadgePrintCallback whose repository is a VelriVikRepository
            // with a LeadDao as its local source, or a cast here throws ClassCastException. The
            // Completable is returned without being subscribed, so the action runs only when the
            // caller subscribes.
            0 -> {
                val leads = value as List<kotlin.Any?>
                val repository = (target as BadgePrintCallback).repository as VelriVikRepository
                val dao = repository.localDataSource as LeadDao
                Completable.fromAction(LeadScannerAction(3, dao, leads))
            }
            // This and the following sync branches depend only on kind. Each returns the worker's
            // stream with one doOnNext callback attached, and that callback fires for each item
            // the stream emits.
            1 -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadSyncCallbacks.notesSynced)
            }
            2 -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadSyncCallbacks.profileSynced)
            }
            3 -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadSyncCallbacks.questionsSynced)
            }
            4 -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadSyncCallbacks.ON_RATING_SYNCED)
            }
            5 -> {
                // The target must be the LeadEntity that was submitted. It is changed in place: it
                // gets the server's leadId as a string and is marked synced, and then the same
                // instance is returned.
                val response = value as LeadSubmittedResponse
                val id = response.leadId.toString()
                val entity = target as LeadEntity
                entity.id = id
                entity.sync = true
                entity
            }
            else -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadSyncCallbacks.tagsSynced)
            }
        }
    }

    companion object {
        // Each worker's fetch already picks its leads, so these only emit them one by one.
        private fun flatten() = Function<kotlin.Any, ObservableSource<kotlin.Any>> { Observable.fromIterable(it as List<kotlin.Any>) }

        /**
         * Each field holds its own instance built by flatten, and all six behave the same way. The
         * input is cast to a List, so a value that is not a list throws ClassCastException, and an
         * empty list completes with no items.
         */
        @JvmField val flattenScanned = flatten()
        @JvmField val flattenRatings = flatten()
        @JvmField val flattenNotes = flatten()
        @JvmField val flattenProfiles = flatten()
        @JvmField val flattenQuestions = flatten()
        @JvmField val flattenTags = flatten()
    }
}
