package app.velrivik

import app.callback.BadgePrintCallback
import app.dao.LeadDao
import app.lead.sync.LeadAckConsumer
import app.lead.sync.LeadSyncAckConsumer
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerAction
import io.reactivex.rxjava3.core.Completable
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
        // The kind fixes both how value is read and what target must be. A mismatch fails with
        // ClassCastException.
        return when (kind) {
            0 -> {
                val leads = value as List<kotlin.Any?>
                val repository = (target as BadgePrintCallback).repository as VelriVikRepository
                val dao = repository.localDataSource as LeadDao
                // Nothing is written by apply itself. The DAO work runs only when the returned
                // Completable is subscribed.
                Completable.fromAction(LeadScannerAction(3, dao, leads))
            }
            1 -> {
                // Kinds 1 to 4 and the fallback ignore value and return the syncLeads(false)
                // stream, each with its own callback.
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadAckConsumer.ON_NOTES_SYNC)
            }
            2 -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadAckConsumer.ON_PROFILE_SYNC)
            }
            3 -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadAckConsumer.ON_QUESTIONS_SYNC)
            }
            4 -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadAckConsumer.ON_RATING_SYNC)
            }
            5 -> {
                val response = value as LeadSubmittedResponse
                val id = response.leadId.toString()
                val entity = target as LeadEntity
                // The target entity is changed in place. For example, a leadId of 42 becomes the
                // id "42", and the entity is marked synced.
                entity.id = id
                entity.sync = true
                entity
            }
            else -> {
                LeadSyncWorker.syncLeads(false)
                    .doOnNext(LeadSyncAckConsumer.ON_TAGS_SYNC)
            }
        }
    }
}
