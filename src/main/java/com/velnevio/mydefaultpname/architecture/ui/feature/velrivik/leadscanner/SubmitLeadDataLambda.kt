/*
 * Submits a scanned lead. After AnnotationRenderer.checkReady() completes and ActionTask(5) runs,
 * it calls LeadApi.submitLead with the submission's fields. It then passes the response through
 * LeadRatingRequest with concatMap and through LeadSubmitTransformer, both given the lead account
 * id, repository and scan date.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import app.velrivik.ActionTask
import app.velrivik.ScanLeadSubmission

import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadRatingRequest
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadSubmitTransformer

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

import util.AnnotationRenderer
import api.LeadApi
import model.SubmitLeadResult

class SubmitLeadDataLambda(
    private val viewModel: LeadScannerViewModel,
    private val param: ScanLeadSubmission
) : () -> Single<Any> {
    override fun invoke(): Single<Any> {
        val useCase = viewModel.leadSubmitUseCase
        val eventId = param.eventId
        val repository = useCase.repository as VelriVikRepositoryImpl
        val accountId = param.accountId
        val deviceGuid = param.deviceGuid
        val deviceName = param.deviceName
        val leadGuid = param.leadGuid
        val leadDateScanned = param.leadDateScanned
        // doOnComplete runs ActionTask(5) only when checkReady completes, so an error there skips
        // both the task and the submit call.
        val completable = AnnotationRenderer.checkReady().doOnComplete(ActionTask(5))
        val api = repository.api as LeadApi
        // The API takes exhibitorId as clientId and staffId as userId; submitLead receives its
        // arguments by position, so their order must match.
        val clientId = param.exhibitorId
        val userId = param.staffId
        val leadId = param.leadAccountId
        val single = completable.andThen(
            api.submitLead(eventId, clientId, accountId, userId, deviceGuid, deviceName, leadId, param.licenseId, leadGuid, leadDateScanned)
        )
        // The cast to Function<Any, SingleSource<Any>> is unchecked; concatMap feeds the submit
        // response into LeadRatingRequest and emits the Single it returns.
        return single.concatMap(LeadRatingRequest(leadId, repository, leadDateScanned) as Function<Any, SingleSource<Any>>)
            .compose(LeadSubmitTransformer(leadId, repository, leadDateScanned))
    }
}
