/*
 * Holds three use cases and three result holders for a lead profile screen. getLeadProfileData,
 * the only request shown, runs through a GlanceActionListener with helper objects that are given
 * this view model.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import app.velrivik.DeleteLeadCommand
import app.velrivik.LeadRatingUseCase
import app.velrivik.LeadSubmitAllUseCase
import app.velrivik.LeadSyncUseCase
import app.ui.BaseApiViewModel
import androidx.lifecycle.y_2
import action.GlanceActionListener
import resource.Resource

class LeadProfileViewModel(
    val saveLeadRatingsUseCase: LeadSyncUseCase,
    val updateNotesUseCase: LeadSubmitAllUseCase,
    val getLeadProfileDataUseCase: LeadRatingUseCase
) : BaseApiViewModel() {

    val saveResult = y_2<Resource<Boolean>>()
    val notesResult = y_2<Resource<Boolean>>()
    val profileResult = y_2<Resource<Any>>()

    fun getLeadProfileData(leadAccountId: String) {
        val event = DeleteLeadCommand(leadAccountId)
        // The supplier and the consumer both take this view model as a constructor argument, which
        // ties the event's work to this instance.
        val eventSubject = GlanceActionListener(event, GetLeadProfileDataSupplier(this, event), 4).subject
        eventSubject.subscribe(LeadProfileEventConsumer(this, 1))
    }
}
