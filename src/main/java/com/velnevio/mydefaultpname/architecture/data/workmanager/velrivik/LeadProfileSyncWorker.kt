/*
 * Syncs lead profiles as background work, in the same shape as the notes worker. It checks the
 * inherited identifiers, fetches with LeadFetchCallable passing 5, and flattens with
 * flattenProfiles. It then wraps the items in retry mode 1, logging variant 1 and retry mode 0.
 * The collected list is mapped to a Result through LeadMapTransformer(4).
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

class LeadProfileSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

    override fun syncLeads(): Single<Result> {
        // Logs on every run before the guard, so a run that the guard rejects logs twice.
        ErrorLogger.log()
        return if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || licenseId <= 0 || appUserId <= 0) {
            ErrorLogger.log()
            Single.just(androidx.work.j_2())
        } else {
            // Retry mode 1 sits before logging and mode 0 after it, so only the mode 0 transformer
            // sees errors raised by the logging step.
            Single
                .fromCallable(
                    LeadFetchCallable(
                        repository(),
                        eventId,
                        clientId,
                        5
                    )
                )
                .toObservable()
                .doOnNext(LeadSyncCallbacks.onProfilesLoaded)
                .doOnError(LeadSyncCallbacks.onProfilesLoadFailed)
                .flatMap(LeadSyncMapper.flattenProfiles)
                .compose(LeadRetryTransformer(this, 1))
                .compose(
                    LeadLoggingTransformer(
                        this,
                        1
                    )
                )
                .compose(LeadRetryTransformer(this, 0))
                .toList()
                .compose(LeadMapTransformer(4))
        }
    }
}
