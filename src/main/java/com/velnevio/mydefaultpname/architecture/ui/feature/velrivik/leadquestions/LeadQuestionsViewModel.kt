package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import usecase.GetLeadQuestionsUseCase
import usecase.SaveLeadAnswerUseCase
import app.ui.BaseApiViewModel

import androidx.lifecycle.y_2

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData

class LeadQuestionsViewModel(
    val getLeadQuestionsUseCase: GetLeadQuestionsUseCase,
    val saveLeadQuestionsUseCase: SaveLeadAnswerUseCase
) : BaseApiViewModel() {

    /**
     * Both hold nullable types, so observers must handle null as well as data.
     */
    val leadQuestionsData = y_2<LeadQuestionsData?>()
    val saveResultData = y_2<Boolean?>()

}
