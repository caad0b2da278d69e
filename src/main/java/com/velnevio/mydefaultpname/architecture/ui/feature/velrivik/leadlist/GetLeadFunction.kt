/*
 * Wraps a single-lead fetch as a function object: invoking it asks the repository behind
 * leadDetailUseCase for the lead with the given guid.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import app.velrivik.GuidTask
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

import io.reactivex.rxjava3.core.Single

internal class GetLeadFunction(
    private val viewModel: LeadListViewModel,
    private val params: GuidTask,
) : () -> Single<Lead> {
    override fun invoke(): Single<Lead> =
        with(params) {
            with(viewModel.leadDetailUseCase.repository as VelriVikRepository) {
                // The guid in scope must be non-null, or the !! throws NullPointerException when
                // invoke runs.
                fetchLead(guid!!)
            }
        }
}
