/*
 * apply logs at once and returns a Single that, on subscription, runs the local rating write, the
 * ActionTask, the RATING worker scheduling and the ErrorFilterCallable strictly in that order.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import leaddata.LeadLocalDataSource
import leaddata.LeadRatingUpdate
import app.velrivik.ActionTask
import logging.ErrorLogger

/**
 * Recovery for a failed rating upload. It keeps the rating locally with the flag false, schedules
 * the RATING worker, then emits ErrorFilterCallable(4, throwable).
 */
class LeadRatingErrorFunction(
    val rating: Int,
    val repository: VelriVikRepositoryImpl,
    val accountId: String,
) : Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        ErrorLogger.log()

        // LeadRatingRequest makes the same write with true when the server accepts the rating;
        // here false is passed, as in the other recovery functions. A failure in this write skips
        // every later step.
        val result =
            Completable
                .fromAction(
                    LeadRatingUpdate(
                        repository.localDataSource as LeadLocalDataSource,
                        accountId,
                        rating,
                        false,
                    ),
                ).doOnComplete(
                    ActionTask(
                        false,
                        4,
                    ),
                ).andThen(
                    VelriVikRepositoryImpl.startLeadSync(
                        repository,
                        LeadSyncWorker.LeadSyncWorkerType.RATING,
                    ),
                ).andThen(
                    Single.fromCallable(
                        ErrorFilterCallable(
                            4,
                            throwable,
                        ),
                    ),
                )

        return result
    }
}
