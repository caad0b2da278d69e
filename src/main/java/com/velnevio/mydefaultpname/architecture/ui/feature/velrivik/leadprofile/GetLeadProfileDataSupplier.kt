package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.velrivik.DeleteLeadCommand
import app.velrivik.LeadRatingUseCase as GetLeadProfileDataUseCase
import app.velrivik.LeadWithQuestionsCombiner
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadConfigCallable
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikMapper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.presentations.LeadAccountCallable
import io.reactivex.rxjava3.core.Single
import app.dao.LeadDao
import app.leadprofile.LeadProfileData

/**
 * Supplier for the [GetLeadProfileDataUseCase] command.
 * Delegates to the repository to fetch lead data.
 *
 * @param viewModel [LeadProfileViewModel] instance
 * @param params [DeleteLeadCommand] containing the Lead Account ID
 */
internal class GetLeadProfileDataSupplier(
    private val viewModel: LeadProfileViewModel,
    private val params: DeleteLeadCommand
) : () -> Single<Any> {

    /**
     * Nothing runs until the returned Single is subscribed, because both fromCallable sources are
     * deferred.
     */
    override fun invoke(): Single<Any> {
        val useCase = viewModel.getLeadProfileDataUseCase
        val leadAccountId = params.leadAccountId
        // These casts throw ClassCastException if the use case holds another repository or DAO
        // type.
        val repository = useCase.repository as VelriVikRepository
        val leadDao = repository.leadDao as LeadDao
        val lead = Single.fromCallable(LeadAccountCallable(5, leadDao, leadAccountId))
            .map(VelriVikMapper.leadTransform)
        val config = Single.fromCallable(LeadConfigCallable(0))
        // Combine the lead with the lead retrieval configuration
        return Single.zip(lead, config, LeadWithQuestionsCombiner)
    }
}
