package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import io.reactivex.rxjava3.functions.Consumer

/** Hands a submission state to the scanner view model: kind 1 the submit state, others the event. */
class SubmitResultConsumer(val viewModel: LeadScannerViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 1) viewModel.leadSubmitState.value = value else viewModel.leadSubmitEvent.value = value
    }
}
