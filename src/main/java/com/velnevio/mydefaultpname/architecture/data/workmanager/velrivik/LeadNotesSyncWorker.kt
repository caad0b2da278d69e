/*
 * Syncs lead notes as background work. It checks the identifiers it inherits from LeadSyncWorker,
 * loads notes through LeadFetchCallable with 4, and splits the result into single items with
 * flattenNotes. Each item passes through the retry, logging and retry transformers, and the
 * collected list becomes a Result. LicenseRequestMapper kind 2 also uses this class and calls its
 * repository().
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

class LeadNotesSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {
    override fun syncLeads(): Single<Result> {
        // A blank eventId, clientId or accountId, or a license or app-user id of zero or less,
        // ends the work at once with the result from j_2. The repository is never touched in that
        // case.
        return if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || licenseId <= 0 || appUserId <= 0) {
            ErrorLogger.log()
            Single.just(androidx.work.j_2())
        } else {
            // The callbacks come before flatMap, so they see the whole fetched value and only
            // fetch errors. If flattening yields nothing, toList still emits an empty list.
            Single
                .fromCallable(
                    LeadFetchCallable(
                        repository(),
                        eventId,
                        clientId,
                        4
                    )
                )
                .toObservable()
                .doOnNext(LeadSyncCallbacks.onNotesLoaded)
                .doOnError(LeadSyncCallbacks.onNotesLoadFailed)
                .flatMap(LeadSyncMapper.flattenNotes)
                .compose(LeadRetryTransformer(this, 1))
                .compose(
                    LeadLoggingTransformer(
                        this,
                        0
                    )
                )
                .compose(LeadRetryTransformer(this, 0))
                .toList()
                .compose(LeadMapTransformer(4))
        }
    }
}
