/*
 * Recovery for a failed lead edit. apply logs and clears lead.sync at once; on subscription the
 * returned Single saves the lead locally through LeadSyncTransformer, schedules the LEAD_EDIT
 * worker and then emits ErrorFilterCallable(2, throwable).
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import logging.ErrorLogger

class LeadEditErrorFunction(
    val lead: Lead,
    val repository: VelriVikRepositoryImpl,
) : Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        ErrorLogger.log()

        // Set before transform() is called below, so the transformed value is built with sync
        // already false. If the local save fails, its error passes on and no worker is scheduled.
        lead.sync = false

        // ignoreElement drops the save's own value. Only ErrorFilterCallable(2, throwable) reaches
        // the caller, after the LEAD_EDIT worker is scheduled.
        val result =
            Single
                .just(lead.transform())
                .compose<Any>(LeadSyncTransformer(repository, 1))
                .ignoreElement()
                .andThen(
                    VelriVikRepositoryImpl.startLeadSync(
                        repository,
                        LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT,
                    ),
                ).andThen(Single.fromCallable(ErrorFilterCallable(2, throwable)))

        return result
    }
}
