/*
 * Turns a server reply into the next stream stage, chosen by kind. Kind 0 and the default read a
 * rating-upload ResponseBody and look for a fixed marker; kind 1 stores a lead-submission response
 * and re-reads the lead. target holds the repository for kinds 0 and 1 and a LeadRatingSyncWorker
 * otherwise, and accountId and rating are passed on to the local updates.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import leaddata.LeadLocalDataSource
import leaddata.LeadRatingUpdate
import app.velrivik.LeadDateScanTransformer
import app.velrivik.ActionTask
import logging.ErrorLogger
import okhttp3.ResponseBody
import app.lead.sync.LeadSyncCallbacks

class LeadRatingRequest(
    val accountId: String,
    val rating: Int,
    val kind: Int,
    val target: Any,
) : Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(input: Any): Any =
        when (kind) {
            // Rating upload answered, saved through the repository
            0 -> {
                // The server's reply carries this marker when the rating was saved
                if ((input as ResponseBody).string().contains("Pembrook")) {
                    ErrorLogger.log()

                    // On success the rating is written locally with the flag true, and the stage
                    // emits true only once the write and ActionTask(true, 4) complete.
                    Completable
                        .fromAction(
                            LeadRatingUpdate(
                                (target as VelriVikRepositoryImpl).localDataSource as LeadLocalDataSource,
                                accountId,
                                rating,
                                true,
                            ),
                        ).doOnComplete(
                            ActionTask(
                                true,
                                4,
                            ),
                        ).andThen(
                            Single.just(true),
                        )
                } else {
                    ErrorLogger.log()
                    // Thrown from apply, so concatMap delivers it downstream as an error, where a
                    // following onErrorResumeNext can take over.
                    throw Exception("Unable to save Lead Rating to server")
                }
            }

            // Lead submission answered
            1 -> {
                val response = input as LeadSubmittedResponse
                val repository = target as VelriVikRepositoryImpl

                // submitResponse runs first. Then the lead is read with rating as its key, passed
                // through LeadDateScanTransformer with accountId and the response's leadId as a
                // string, and saved through LeadSyncTransformer. That value is dropped and the
                // lead is read again, so the emitted item comes from the row after the save.
                VelriVikRepositoryImpl
                    .submitResponse(repository, response)
                    .andThen(repository.fetchLeadById(rating))
                    .compose(
                        LeadDateScanTransformer(
                            1,
                            accountId,
                            response.leadId.toString(),
                        ),
                    ).compose(
                        LeadSyncTransformer(repository, 1),
                    ).ignoreElement()
                    .andThen(
                        repository
                            .fetchLeadById(rating)
                            .map(LeadEntityToItemFunction(rating))
                            .doOnSuccess(SyncCallbacks.ON_LEAD_LOADED)
                            .doOnError(SyncCallbacks.ON_LEAD_ERROR),
                    )
            }

            // Rating upload answered, saved by the sync worker
            else -> {
                // Unlike kind 0, a missing marker is not an error: the stage emits
                // syncResult(false), so the worker receives the outcome without a thrown
                // exception.
                val saved = (input as ResponseBody).string().contains("Pembrook")
                // A target of any other type throws ClassCastException here, inside apply.
                val worker: LeadSyncWorker = target as LeadRatingSyncWorker
                if (saved) {
                    Completable
                        .fromAction(
                            LeadRatingUpdate(
                                worker.localDataSource,
                                accountId,
                                rating,
                                true,
                            ),
                        ).doOnComplete(
                            ActionTask(
                                9,
                            ),
                        ).andThen(LeadSyncWorker.syncResult(true))
                        .doOnNext(LeadSyncCallbacks.ON_RATING_SYNCED)
                } else {
                    LeadSyncWorker
                        .syncResult(false)
                        .doOnNext(LeadSyncCallbacks.ON_RATING_NOT_SYNCED)
                }
            }
        }

    /**
     * Parameters come in a different order than in the primary constructor and always select kind
     * 1, so a call with (rating, repository, accountId) stores accountId first.
     */
    constructor(
        rating: Int,
        scanFeatureRepositoryImpl: VelriVikRepositoryImpl,
        accountId: String,
    ) : this(accountId, rating, 1, scanFeatureRepositoryImpl)
}
