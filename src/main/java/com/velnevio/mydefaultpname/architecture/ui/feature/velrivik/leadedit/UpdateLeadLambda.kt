package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikZipper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import leaddata.LeadDataSourceImpl
import leadusecases.UpdateLeadParams

class UpdateLeadLambda(private val leadEditViewModel: LeadEditViewModel, private val params: UpdateLeadParams) :
    Function0<Single<Any>> {
    override operator fun invoke(): Single<Any> {
        val lead = params.lead
        val repository = leadEditViewModel.updateLeadUseCase.repository as VelriVikRepositoryImpl
        // The sync flag is cleared before transform so the stored entity carries it. The lead
        // object stays changed even if the update fails.
        lead.setSync(false)
        val entity: LeadEntity = lead.transform()
        // Emits true once the update completes. Any error becomes the value from VelriVikZipper(0)
        // instead of failing the Single.
        return (repository.leadDataSource as LeadDataSourceImpl).updateLead(entity).andThen(Single.just<Any>(true))
            .onErrorReturn(VelriVikZipper(0) as Function<Throwable, Any>)
    }
}
