/*
 * Each request follows one pattern: build a parameter object, wrap it in a GlanceActionListener
 * together with a function object that is handed this view model, then cast the task's subject to
 * BehaviorSubject and subscribe a LeadListEventConsumer whose id picks the handling. The view
 * model keeps no reference to a task, so each call starts its own task and subscription.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import action.GlanceActionListener
import androidx.lifecycle.y_2
import app.ui.BaseApiViewModel
import app.velrivik.BulkLeadFilter
import app.velrivik.LeadDeleteUseCase
import app.velrivik.LeadDetailUseCase
import app.velrivik.LeadProfileUseCase
import app.velrivik.LeadRepositoryHolder
import app.velrivik.SaveFilteredLeadsCommand
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.subjects.BehaviorSubject
import model.LeadListData
import resource.Resource

/**
 * Backs the lead list: each request reports through LeadListEventConsumer (0 filter, 1 search,
 * 2 updated lead, any other id the full list).
 */
class LeadListViewModel(
    val leadProfileUseCase: LeadProfileUseCase,
    val leadDeleteUseCase: LeadDeleteUseCase,
    val leadRepositoryHolder: LeadRepositoryHolder,
    val leadDetailUseCase: LeadDetailUseCase,
) : BaseApiViewModel() {

    val leadsLiveData = y_2<Resource<LeadListData>>()
    val filteredLiveData = y_2<Resource<LeadListData>>()
    val categoryLiveData = y_2<Resource<LeadListData>>()
    val updateLiveData = y_2<Resource<Lead>>()

    fun getLeadListData() {
        // No parameters are passed here; id 3 lands in the full-list branch.
        val task = GlanceActionListener(null, LeadListDataFunction(this), 5)
        (task.subject as BehaviorSubject<*>).subscribe(LeadListEventConsumer(this, 3))
    }

    /** Leads of the category, narrowed by the search text (which may be empty). */
    fun applyFilter(category: String, searchText: String, leadList: MutableList<Lead>) {
        // toMutableList copies the leads, so later changes to the screen's leadList do not reach
        // this filter.
        val params = SaveFilteredLeadsCommand(category, searchText, leadList.toMutableList<Any>())
        val task = GlanceActionListener(params, FilteredLeadListDataFunction(this, params), 4)
        (task.subject as BehaviorSubject<*>).subscribe(LeadListEventConsumer(this, 0))
    }

    /** Leads whose category field matches the chosen value. */
    fun applySearch(category: String, searchBy: String, leadList: MutableList<Lead>) {
        // Unlike applyFilter, the caller's list goes in uncopied.
        val params = BulkLeadFilter(category, searchBy, leadList)
        val task = GlanceActionListener(params, CategoryLeadListDataFunction(this, params), 4)
        (task.subject as BehaviorSubject<*>).subscribe(LeadListEventConsumer(this, 1))
    }
}
