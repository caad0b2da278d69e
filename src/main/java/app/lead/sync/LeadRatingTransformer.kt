/*
 * Applies the rating-save follow-up to a stream. Each item is concat-mapped through a
 * LeadRatingRequest built from the account id, the star count, the constant 2 and the worker. Any
 * error, whether from upstream or from those inner sources, is replaced by the source that
 * LeadSyncMapper with kind 4 returns.
 */
package app.lead.sync

import app.velrivik.LeadSyncMapper
import io.reactivex.rxjava3.functions.Function
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadRatingRequest
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Handles the result of a rating save for the lead with [accountId] and its [stars].
 */
class LeadRatingTransformer(
    private val worker: LeadRatingSyncWorker,
    private val accountId: String,
    private val stars: Int,
) : ObservableTransformer<Any, Any> {
    /**
     * concatMap runs one inner source at a time and keeps the item order, and the casts let both
     * objects be passed as RxJava Functions.
     */
    override fun apply(obs: Observable<Any>): ObservableSource<Any> =
        obs.concatMap(
            LeadRatingRequest(accountId, stars, 2, worker) as Function<Any, ObservableSource<Any>>
        ).onErrorResumeNext(
            LeadSyncMapper(worker, 4) as Function<Throwable, ObservableSource<Any>>)
}
