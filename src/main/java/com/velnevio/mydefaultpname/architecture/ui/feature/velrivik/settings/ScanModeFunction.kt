/*
 * Supplies getScanMode's Single; it holds the view model but builds the Single from
 * LeadConfigCallable(3) alone.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.settings

import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadConfigCallable
import io.reactivex.rxjava3.core.Single

class ScanModeFunction(
    private val viewModel: LeadSettingsViewModel
) : Function0<Single<Any>> {

    override fun invoke(): Single<Any> {
        return Single.fromCallable(LeadConfigCallable(3))
    }
}
