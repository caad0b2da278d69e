/*
 * Casts each item to LeadEntity and sends either its stars or its tags through the worker's lead
 * API, depending on kind: RATING_CHANNEL uses the rating worker, and any other value uses the tags
 * worker. Each call becomes an Observable that is subscribed on the io scheduler, resubscribed
 * once on error and logged per item. It is then composed with a transformer for that channel.
 */
package app.lead.sync

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Sends a lead's rating or tags to the lead-retrieval API, depending on [kind].
 */
class LeadSaveFunction(
    private val worker: LeadSyncWorker,
    private val deviceGuid: String?,
    private val kind: Int,
) : Function<Any, ObservableSource<out Any>> {

    override fun apply(t: Any): ObservableSource<out Any> {
        val lead = t as LeadEntity
        when (kind) {
            RATING_CHANNEL -> {
                val w = worker as LeadRatingSyncWorker
                // The !! checks on id, stars and deviceGuid throw inside apply before any stream
                // exists, so retry(1) never sees that error; the enclosing flatMap receives it.
                return w.leadApi().service
                    .saveRatings(lead.id!!, w.eventId, w.ownerId.toString(), w.userId,
                        lead.stars!!.toInt(), deviceGuid!!)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .retry(1)
                    .doOnNext(LeadSyncCallbacks.logRatingSaved)
                    .compose(LeadRatingTransformer(w, lead.accountID!!, lead.stars!!.toInt()))
            }
            else -> {
                val w = worker as LeadTagsSyncWorker
                // Null tags fall back to an empty string, and that value is both sent and passed
                // to LeadNotesSyncTransformer.
                val tags = lead.tags ?: ""
                return w.leadApi()
                    .saveTags(w.ownerId, w.userId, lead.id!!, w.eventId, tags, deviceGuid!!)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .retry(1)
                    .doOnNext(LeadAckConsumer.logLeadResult)
                    .compose(LeadNotesSyncTransformer(w, lead.accountID!!, tags, 2))
            }
        }
    }

    companion object {
        /** Saves the lead's rating ([LeadRatingSyncWorker]). */
        const val RATING_CHANNEL = 0

        /** Saves the lead's tags ([LeadTagsSyncWorker]). */
        const val TAGS_CHANNEL = 1
    }
}
