/*
 * Syncs lead ratings as background work. It fetches with LeadFetchCallable passing 2 and flattens
 * with flattenRatings. Between two retry transformers it runs LeadWorkerTransformer in mode 1 with
 * the device's ANDROID_ID, where other workers use the logging transformer. The guard and the
 * final mapping to a Result match the other lead workers.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.WorkerParameters
import app.lead.sync.LeadRetryTransformer
import app.lead.sync.LeadSyncCallbacks
import app.velrivik.LeadSyncMapper
import app.lead.sync.LeadWorkerTransformer
import logging.ErrorLogger
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadMapTransformer
import io.reactivex.rxjava3.core.Single
import leadstore.LeadFetchCallable

class LeadRatingSyncWorker(leadContext: Context, leadParam: WorkerParameters) : LeadSyncWorker(leadContext, leadParam) {
    override fun syncLeads(): Single<Result> {
        // Rejected runs log and emit the j_2 result, so nothing below is built and the device id
        // is never read.
        return if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || licenseId <= 0 || appUserId <= 0) {
            ErrorLogger.log()
            Single.just(androidx.work.j_2())
        } else {
            // Settings.Secure.getString reads ANDROID_ID through the application's content
            // resolver each time the pipeline is built. It can return null, and the value goes to
            // LeadWorkerTransformer as it is. The fetch callbacks come before flatMap, so they see
            // the whole fetched value.
            Single
                .fromCallable(
                    LeadFetchCallable(
                        repository(),
                        eventId,
                        clientId,
                        2
                    )
                )
                .toObservable()
                .doOnNext(LeadSyncCallbacks.onRatingsLoaded)
                .doOnError(LeadSyncCallbacks.onRatingsLoadFailed)
                .flatMap(LeadSyncMapper.flattenRatings)
                .compose(LeadRetryTransformer(this, 1))
                .compose(
                    LeadWorkerTransformer(
                        1,
                        this,
                        Settings.Secure.getString(
                            EventScribeApplication.instance.contentResolver,
                            "android_id"
                        )
                    )
                )
                .compose(LeadRetryTransformer(this, 0))
                .toList()
                .compose(LeadMapTransformer(4))
        }
    }

}
