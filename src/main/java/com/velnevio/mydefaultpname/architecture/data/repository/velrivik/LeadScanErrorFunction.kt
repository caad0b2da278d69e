/*
 * Recovery for a failed scanned-lead submission, with count used as the lead's local key. Whatever
 * the error, it re-reads the lead, stamps dateScanned, passes it through ScannedLeadTransformer(2)
 * and LeadSyncTransformer, and schedules the SCANNED_LEAD worker. After that, NoInternetException
 * and NoLeadIdException are absorbed by emitting the stored lead as an item, while any other error
 * is raised again.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.velrivik.LeadDateScanTransformer
import logging.ErrorLogger

class LeadScanErrorFunction(
    val count: Int,
    val repository: VelriVikRepositoryImpl,
    val dateScanned: String,
) : Function<Throwable, Single<Any>> {
    override fun apply(exception: Throwable): Single<Any> {
        val result =
            repository
                .fetchLeadById(count)
                .compose<Any>(
                    LeadDateScanTransformer(
                        1,
                        dateScanned,
                        null,
                    ),
                ).compose<Any>(ScannedLeadTransformer(2))
                .compose<Any>(
                    LeadSyncTransformer(
                        repository,
                        1,
                    ),
                ).ignoreElement()
                .andThen(
                    VelriVikRepositoryImpl.startLeadSync(
                        repository,
                        LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD,
                    ),
                ).andThen(
                    when (exception) {
                        is NoInternetException, is NoLeadIdException ->
                            repository
                                .fetchLeadById(count)
                                .map(LeadEntityToItemFunction(count))
                                .doOnSuccess(SyncCallbacks.ON_LEAD_LOADED)
                                .doOnError(SyncCallbacks.ON_LEAD_ERROR)

                        else -> {
                            exception.message
                            ErrorLogger.log()
                            Single.error(exception)
                        }
                    },
                )

        return result
    }
}
