package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

import io.reactivex.rxjava3.functions.Predicate

/**
 * Keeps the leads whose category field equals [searchText], ignoring case.
 * 0=full name, 1=position, 2=organization, 3=state, 4=stars, else=full name.
 */
class LeadFilterPredicate(
    val searchText: String,
    val filterType: Int
) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        val lead = t as Lead
        val value = when (filterType) {
            1 -> lead.pos
            2 -> lead.org
            3 -> lead.state
            4 -> lead.stars
            else -> lead.fulln2
        }
        return value != null && value.equals(searchText, ignoreCase = true)
    }
}
