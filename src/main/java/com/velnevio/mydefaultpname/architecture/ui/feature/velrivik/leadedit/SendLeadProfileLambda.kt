/*
 * Builds the Single that sends an edited lead. A readiness check must complete first. The stored
 * lead account then loads and passes through the entity, sync and two save transformers in a fixed
 * compose order.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadEntityTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadSaveTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadSyncConcatTransformer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import leadusecases.SendLeadProfileParams
import util.AnnotationRenderer

class SendLeadProfileLambda(
    private val leadEditViewModel: LeadEditViewModel,
    private val params: SendLeadProfileParams
) : Function0<Single<Any>> {
    override operator fun invoke(): Single<Any> {
        val lead = params.lead
        val repository = leadEditViewModel.sendLeadProfileDataToServerUseCase.repository as VelriVikRepositoryImpl
        // andThen subscribes to loadLeadAccount only after checkReady completes. If the check
        // errors, the account never loads.
        val precheckCompletable: Completable = AnnotationRenderer.checkReady()
        val accountId: String = lead.accountID!!
        val single = precheckCompletable.andThen(repository.loadLeadAccount(accountId))
            .compose(LeadEntityTransformer(lead, 0))
        // The lead config is read when invoke runs, not when the Single is subscribed.
        val leadConfigValue = EventScribeApplication.getAccountDetails().getLeadJsonObject().getLeadConfig().getValue()
        return single.compose(LeadSyncConcatTransformer(repository, leadConfigValue))
            .compose(LeadSaveTransformer(lead, repository, 1))
            .compose(LeadSaveTransformer(lead, repository, 0))
    }
}
