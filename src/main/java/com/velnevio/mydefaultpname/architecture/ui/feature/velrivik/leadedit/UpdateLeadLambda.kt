package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.ErrorFallback
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import io.reactivex.rxjava3.core.Single
import leaddata.LeadDataSourceImpl
import leadusecases.UpdateLeadParams

class UpdateLeadLambda(private val leadEditViewModel: LeadEditViewModel, private val params: UpdateLeadParams) :
    Function0<Single<Boolean>> {
    override operator fun invoke(): Single<Boolean> {
        val lead = params.lead
        val repository = leadEditViewModel.updateLeadUseCase.repository as VelriVikRepositoryImpl
        // The sync flag is cleared before toEntity so the stored entity carries it. The lead
        // object stays changed even if the update fails.
        lead.setSync(false)
        val entity: LeadEntity = lead.toEntity()
        // Emits true once the update completes. Any error becomes the value from ErrorFallback(0)
        // instead of failing the Single.
        return (repository.leadDataSource as LeadDataSourceImpl).updateLead(entity).andThen(Single.just(true))
            .onErrorReturn(ErrorFallback(0))
    }
}
