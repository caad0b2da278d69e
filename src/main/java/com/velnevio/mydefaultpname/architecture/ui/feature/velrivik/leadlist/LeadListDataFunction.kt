/*
 * Reloads the lead list from the server. It first runs AnnotationRenderer.pushPendingLeads, then
 * requests one page of leads for the current event, client and device, and passes the response
 * through repository mapping and sync functions. andThen chains the two steps, so the page request
 * is subscribed only after the pending upload completes. The function object builds this chain
 * afresh on each invoke.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.provider.Settings

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadListResponseMapper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikStep
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadSyncFunction
import util.AnnotationRenderer
import params.LeadScannerRequest
import model.LeadListData

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

internal class LeadListDataFunction(
    private val viewModel: LeadListViewModel,
) : () -> Single<Any> {
    override fun invoke(): Single<Any> =
        with(LeadScannerRequest(15)) {
            with(viewModel.leadProfileUseCase.repository as VelriVikRepository) {
                // eventId and clientId are force-unwrapped below, so a missing value throws while
                // invoke builds the chain, before any request is made.
                val eventId = EventScribeApplication.getAppInfo().eventID
                val clientId = EventScribeApplication.getAppInfo().clientID
                // The device's ANDROID_ID is sent with the request, and the !! below throws if the
                // lookup returns null.
                val deviceGuid = Settings.Secure.getString(
                    EventScribeApplication.instance
                        .contentResolver, Settings.Secure.ANDROID_ID
                )
                val pageNumber = EventScribeApplication.getAccountDetails().leadJsonObject.leadSettings.pageNumber
                val pageSize = EventScribeApplication.getAccountDetails().leadJsonObject.leadSettings.pageSize
                val pendingUpload = AnnotationRenderer.pushPendingLeads()
                // onErrorResumeNext sits after the first sync step, so a failure in the upload,
                // the request, the mapping or LeadSyncFunction mode 0 is handed to
                // LeadSyncFunction mode 1, and that result still goes through VelriVikStep mode 2.
                pendingUpload.andThen(
                    remoteDataSource.service.getLeadList(
                        eventId!!,
                        clientId!!,
                        pageNumber,
                        pageSize,
                        deviceGuid!!
                    )
                )
                    .concatMap(LeadListResponseMapper(0, eventId, clientId) as Function<Any, SingleSource<Any>>)
                    .concatMap(LeadSyncFunction(this, eventId, clientId, 0) as Function<Any, SingleSource<Any>>)
                    .onErrorResumeNext(LeadSyncFunction(this, eventId, clientId, 1) as Function<Throwable, SingleSource<Any>>)
                    .concatMap(VelriVikStep(this, 2) as Function<Any, SingleSource<Any>>)
            }
        }
}
