/*
 * Only the logging call runs inside apply. The local write, the ActionTask callback, the worker
 * scheduling and the final callable all wait for subscription and run strictly one after another
 * through andThen.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import leaddata.LeadLocalDataSource
import leadstore.LeadNotesUpdate
import app.velrivik.ActionTask
import logging.ErrorLogger

/**
 * Recovery for a failed notes upload. It stores the notes locally with the flag false, schedules
 * the NOTES sync worker, and then emits ErrorFilterCallable(1, throwable).
 */
class LeadNotesErrorFunction(
    val repository: VelriVikRepositoryImpl,
    val accountId: String,
    val notes: String,
) : Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        ErrorLogger.log()

        // If the local write throws, the andThen steps are skipped, so no NOTES worker is queued
        // and the caller gets that write error instead of the ErrorFilterCallable result.
        // LeadQuestionsErrorFunction reuses LeadNotesUpdate with last argument 1 where this call
        // passes 2.
        val result =
            Completable
                .fromAction(
                    LeadNotesUpdate(
                        notes,
                        repository.localDataSource as LeadLocalDataSource,
                        accountId,
                        false,
                        2,
                    ),
                ).doOnComplete(
                    ActionTask(
                        false,
                        1,
                    ),
                ).andThen(
                    VelriVikRepositoryImpl.startLeadSync(
                        repository,
                        LeadSyncWorker.LeadSyncWorkerType.NOTES,
                    ),
                ).andThen(
                    Single.fromCallable(
                        ErrorFilterCallable(
                            1,
                            throwable,
                        ),
                    ),
                )

        return result
    }
}
