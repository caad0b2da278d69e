/*
 * Syncs scanned leads as background work. It fetches with LeadFetchCallable passing 0, flattens
 * with flattenScanned, and applies retry mode 1 and then logging variant 3. It maps the collected
 * list to a Result. Unlike the other lead workers in this package, it has no second
 * LeadRetryTransformer after logging.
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

class LeadScannedSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {

    override fun syncLeads(): Single<Result> {
        // Any empty id, or a license or app-user id at or below zero, stops the run with the j_2
        // result after logging.
        return if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || licenseId <= 0 || appUserId <= 0) {
            ErrorLogger.log()
            Single.just(androidx.work.j_2())
        } else {
            // No retry follows LeadLoggingTransformer, so whatever it emits, errors included,
            // flows straight into toList and LeadMapTransformer.
            Single
                .fromCallable(
                    LeadFetchCallable(
                        repository(),
                        eventId,
                        clientId,
                        0
                    )
                )
                .toObservable()
                .doOnNext(LeadSyncCallbacks.onScannedLoaded)
                .doOnError(LeadSyncCallbacks.onScannedLoadFailed)
                .flatMap(LeadSyncMapper.flattenScanned)
                .compose(LeadRetryTransformer(this, 1))
                .compose(
                    LeadLoggingTransformer(
                        this,
                        3
                    )
                )
                .toList()
                .compose(LeadMapTransformer(4))
        }
    }
}
