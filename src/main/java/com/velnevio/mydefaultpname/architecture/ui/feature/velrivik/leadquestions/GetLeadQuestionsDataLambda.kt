/*
 * Builds, on each invoke, a Single that loads lead questions for the command's leadAccountId
 * through the use case's repository, then maps the result with VelriVikMapper.leadQuestions.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import app.velrivik.LeadSubmitCommand

import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikMapper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData

import io.reactivex.rxjava3.core.Single

class GetLeadQuestionsDataLambda(
    private val viewModel: LeadQuestionsViewModel,
    private val params: LeadSubmitCommand
) : () -> Single<Any> {
    override fun invoke(): Single<Any> {
        // Only the use case's repository is used; the use case itself is never run here.
        val useCase = viewModel.getLeadQuestionsUseCase
        val leadAccountId = params.leadAccountId
        // Throws ClassCastException unless the use case's repository is a
        // VelriVikRepositoryImpl.
        val repository = useCase.repository as VelriVikRepositoryImpl
        return repository.loadLeadQuestions(leadAccountId).map(VelriVikMapper.leadQuestions)
    }
}
