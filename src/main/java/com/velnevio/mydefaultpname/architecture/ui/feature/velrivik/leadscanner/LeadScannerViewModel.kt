/*
 * Packs one scanned lead into a ScanLeadSubmission, wraps it in a GlanceActionListener together
 * with a SubmitLeadDataLambda bound to this view model, and subscribes a SubmitResultConsumer to
 * the request's subject. Nothing in this class writes leadSubmitState or leadSubmitEvent.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import action.GlanceActionListener
import app.velrivik.LeadRepositoryWrapper
import app.velrivik.LeadScanUseCase
import app.velrivik.ScanLeadSubmission
import app.ui.BaseApiViewModel

class LeadScannerViewModel(private val getLeadScannerDataUseCase: LeadScanUseCase, val leadSubmitUseCase: LeadRepositoryWrapper) : BaseApiViewModel() {

    val leadSubmitState = MutableLiveData<Any>()
    val leadSubmitEvent = MutableLiveData<Any>()

    fun submitLeadData(eventId: String, exhibitorId: Int, accountId: String, staffId: Int, deviceGuid : String, deviceName : String, exhibitorFlag: Int, followUpCode: Int, leadGuid: String, leadDateScanned: String) {
        // Arguments are positional and several share a type (String or Int), so swapping two of
        // them would still compile.
        val params = ScanLeadSubmission(
            eventId,
            exhibitorId,
            accountId,
            staffId,
            deviceGuid,
            deviceName,
            exhibitorFlag,
            followUpCode,
            leadGuid,
            leadDateScanned)

        // The same params object goes to the request and the lambda. A BehaviorSubject replays its
        // latest value, so a result emitted before the subscribe still reaches the consumer.
        val request = GlanceActionListener(params, SubmitLeadDataLambda(this, params), 4)
        // Results of the submission are delivered through the request's subject
        (request.subject as BehaviorSubject<Any>).subscribe(SubmitResultConsumer(this, 1))
    }
}
