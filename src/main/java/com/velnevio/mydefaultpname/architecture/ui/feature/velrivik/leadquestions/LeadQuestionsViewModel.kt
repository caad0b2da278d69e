/*
 * Holds the two use cases whose repositories the load and save lambdas use, plus two y_2 fields,
 * one typed for nullable LeadQuestionsData and one for a nullable Boolean.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import app.velrivik.LeadExportUseCase
import app.velrivik.LeadSubmitUseCase
import app.ui.BaseApiViewModel

import androidx.lifecycle.y_2

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData

class LeadQuestionsViewModel(
    val getLeadQuestionsUseCase: LeadSubmitUseCase,
    val saveLeadQuestionsUseCase: LeadExportUseCase
) : BaseApiViewModel() {

    val leadQuestionsData = y_2<LeadQuestionsData?>()
    val saveResultData = y_2<Boolean?>()

}
