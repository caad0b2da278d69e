/*
 * Builds the Single that saves a lead's notes. The lead is looked up in the repository once
 * AnnotationRenderer.checkReady completes. The lead then passes through one LeadActionTransformer
 * and two LeadUpdateTransformer steps. Nothing is assembled until invoke is called, so the
 * identifiers are read at that point.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.velrivik.LeadSubmitAllUseCase
import app.velrivik.SetLeadNotesCommand
import android.provider.Settings
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadActionTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadUpdateTransformer
import io.reactivex.rxjava3.core.Single
import util.AnnotationRenderer

/**
 * Supplier for the [LeadSubmitAllUseCase] command.
 *
 * @param viewModel [LeadProfileViewModel] instance
 * @param params [SetLeadNotesCommand] containing the Lead Account ID and the notes to save
 */
internal class UpdateNotesSupplier(
    private val viewModel: LeadProfileViewModel,
    private val params: SetLeadNotesCommand
) : () -> Single<Any> {

    override fun invoke(): Single<Any> {
        val useCase = viewModel.updateNotesUseCase
        val leadAccountId = params.leadAccountId
        // The cast throws ClassCastException if the use case holds any other repository type.
        val repository = useCase.repository as VelriVikRepository
        val notes = params.notes
        // andThen subscribes to findLead only after checkReady completes; an error from checkReady
        // ends the chain before any lookup.
        val lead = AnnotationRenderer.checkReady().andThen(repository.findLead(leadAccountId))
        // The device, event, account and user identifiers are read each time invoke runs, not when
        // the supplier is created.
        val androidId = Settings.Secure.getString(EventScribeApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
        val eventId = EventScribeApplication.getAppInfo().eventID
        val accountId = EventScribeApplication.getAccountDetails().leadJsonObject.getAccount().getAccountId()
        val userId = EventScribeApplication.getAccountDetails().leadJsonObject.getAccount().getUserId()
        // compose applies the steps in the written order: first the action step with mode 2, then
        // the update steps with 3 and 0. Each step wraps the Single returned by the step before
        // it.
        return lead.compose(LeadActionTransformer(repository, eventId, accountId, userId, notes, androidId, 2))
            .compose(LeadUpdateTransformer(repository, leadAccountId, notes, 3))
            .compose(LeadUpdateTransformer(repository, leadAccountId, notes, 0))
    }
}
