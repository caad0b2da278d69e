package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import io.reactivex.rxjava3.functions.Consumer
import resource.Resource

/** Hands a request state to the actions view model: kind 0 the tags load, others the tags update. */
class LeadActionsObserver(val viewModel: LeadActionsViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 0) viewModel.tagsState.value = value as Resource<*> else viewModel.updateState.value = value as Resource<*>
    }
}
