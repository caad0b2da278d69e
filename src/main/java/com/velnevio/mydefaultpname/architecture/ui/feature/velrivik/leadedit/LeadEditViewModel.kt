/*
 * Bundles four injected use cases with four LiveData holders on top of BaseApiViewModel; the
 * holders are typed Any, so any observer must cast whatever value is posted.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import app.velrivik.LeadNotesSaveUseCase
import app.velrivik.LeadNotesUseCase
import app.velrivik.LeadSearchUseCase
import app.ui.BaseApiViewModel
import app.states.GetStatesForCountryUseCase

import androidx.lifecycle.MutableLiveData

class LeadEditViewModel(
    val getLeadEditDataUseCase: LeadSearchUseCase,
    val getStatesForCountryUseCase: GetStatesForCountryUseCase,
    val sendLeadProfileDataToServerUseCase: LeadNotesUseCase,
    val updateLeadUseCase: LeadNotesSaveUseCase) : BaseApiViewModel() {

    /**
     * Each holder starts with no value until something sets or posts one.
     */
    val leadEditState = MutableLiveData<Any>()
    val statesForCountryState = MutableLiveData<Any>()
    val sendLeadProfileState = MutableLiveData<Any>()
    val updateLeadState = MutableLiveData<Any>()

}
