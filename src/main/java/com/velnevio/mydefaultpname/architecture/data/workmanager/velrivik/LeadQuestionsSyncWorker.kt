/*
 * Syncs lead questions as background work. It checks the inherited ids, fetches with
 * LeadFetchCallable passing 1, and flattens with flattenQuestions. It then applies retry mode 1,
 * logging variant 2 and retry mode 0, and folds the list into a Result. LicenseRequestMapper kind
 * 3 takes this class as its source and calls repository() on it.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.WorkerParameters
import app.lead.sync.LeadLoggingTransformer
import app.lead.sync.LeadRetryTransformer
import app.lead.sync.LeadSyncCallbacks
import app.velrivik.LeadSyncMapper
import logging.ErrorLogger
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadMapTransformer
import io.reactivex.rxjava3.core.Single
import leadstore.LeadFetchCallable

class LeadQuestionsSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

    override fun syncLeads(): Single<Result> {
        // Any blank id, or a license or app-user id that is not positive, logs and returns the j_2
        // result without fetching.
        return if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || licenseId <= 0 || appUserId <= 0) {
            ErrorLogger.log()
            Single.just(androidx.work.j_2())
        } else {
            // The load callbacks are attached before flatMap, so they see the unflattened result,
            // and onQuestionsLoadFailed reports only fetch errors.
            Single
                .fromCallable(
                    LeadFetchCallable(
                        repository(),
                        eventId,
                        clientId,
                        1
                    )
                )
                .toObservable()
                .doOnNext(LeadSyncCallbacks.onQuestionsLoaded)
                .doOnError(LeadSyncCallbacks.onQuestionsLoadFailed)
                .flatMap(LeadSyncMapper.flattenQuestions)
                .compose(LeadRetryTransformer(this, 1))
                .compose(LeadLoggingTransformer(this, 2))
                .compose(LeadRetryTransformer(this, 0))
                .toList()
                .compose(LeadMapTransformer(4))
        }
    }

}
