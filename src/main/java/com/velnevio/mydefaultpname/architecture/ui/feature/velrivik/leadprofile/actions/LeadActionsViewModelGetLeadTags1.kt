/*
 * A function object that, when invoked, asks the lead retrieval API for a lead's tags, using the
 * app's event and client ids, and maps the reply through VelriVikMapper.tags.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import api.LeadRetrievalApi
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikMapper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import io.reactivex.rxjava3.core.Single
import app.velrivik.SyncLeadCommand

internal class LeadActionsViewModelGetLeadTags(
    private val viewModel: LeadActionsViewModel,
    private val params: SyncLeadCommand
) : () -> Single<Any> {
    override fun invoke(): Single<Any> {
        return with(viewModel) {
            // leadAccountId, eventID and clientID must be non-null, or !! throws
            // NullPointerException.
            val leadAccountId = params.leadAccountId!!
            // Throws ClassCastException unless the use case's repository is a VelriVikRepository.
            val repository = getLeadTagUseCase.repository as VelriVikRepository
            val eventId = EventScribeApplication.getAppInfo().eventID
            val clientId = EventScribeApplication.getAppInfo().clientID
            (repository.api as LeadRetrievalApi).getLeadTags(eventId!!, clientId!!, leadAccountId)
                .map(VelriVikMapper.tags)
        }
    }
}
