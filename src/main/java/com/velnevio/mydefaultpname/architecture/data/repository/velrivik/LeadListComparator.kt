/*
 * Adapts the repository's lead comparison into a Kotlin comparator function that uses the same
 * filter for every comparison.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

class LeadListComparator(private val repository: VelriVikRepositoryImpl, private val filterBy: String) : (Lead?, Lead?) -> Int {
	public override fun invoke(lead: Lead?, otherLead: Lead?): Int {
		// Both leads must be non-null, or `!!` throws a NullPointerException.
		return repository.compareLeads(lead!!, otherLead!!, filterBy)
	}

}
