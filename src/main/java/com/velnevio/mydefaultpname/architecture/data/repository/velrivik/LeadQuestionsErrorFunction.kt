/*
 * Recovery for a failed questions upload: it writes answerJson locally through LeadNotesUpdate
 * with the flag false, runs ActionTask(false, 2), schedules the QUESTIONS worker and then emits
 * ErrorFilterCallable(3, throwable). Logging happens as soon as apply is called; the rest runs
 * only when the returned Single is subscribed.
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

class LeadQuestionsErrorFunction(
    val repository: VelriVikRepositoryImpl,
    val accountId: String,
    val answerJson: String,
) : Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        ErrorLogger.log()

        // Each step starts only after the previous one completes, so a failing local write stops
        // the chain before the worker is queued and surfaces that error rather than the original
        // throwable.
        val result =
            Completable
                .fromAction(
                    LeadNotesUpdate(
                        answerJson,
                        repository.localDataSource as LeadLocalDataSource,
                        accountId,
                        false,
                        1,
                    ),
                ).doOnComplete(
                    ActionTask(
                        false,
                        2,
                    ),
                ).andThen(
                    VelriVikRepositoryImpl.startLeadSync(
                        repository,
                        LeadSyncWorker.LeadSyncWorkerType.QUESTIONS,
                    ),
                ).andThen(
                    Single.fromCallable(
                        ErrorFilterCallable(
                            3,
                            throwable,
                        ),
                    ),
                )

        return result
    }
}
