/*
 * Turns a lead list into a combined list with section headers and a side index, optionally sorting
 * it first. The headers and the index are built as two Singles that Single.zip joins through
 * LeadListCombiner.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Sort and zip operations for Leads.
 *
 * Selector 0: sortAndZipLeads
 * Selector 1: zipLeads
 * Selector 2: zipLeads with the sort property passed to the combiner
 */
class LeadSortAndZip(
    val selector: Int,
    val repository: VelriVikRepository,
    val sortProperty: String
) : Function<Any, Any> {

    /** Zips leads using "Name" as the sort property. */
    constructor(repository: VelriVikRepository) : this(1, repository, "Name")

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        return when (selector) {
            // Selector 0 sorts by the given property, then hands the sorted list to a new instance
            // with selector 2, so the combiner also receives the sort property; the cast is
            // unchecked.
            0 -> Observable.fromIterable(t as List<Any>)
                .toSortedList(FunctionComparator(FilteredListComparator(repository, sortProperty), 1))
                .concatMap(LeadSortAndZip(2, repository, sortProperty) as Function<Any, Single<Any>>)
            // Selector 1, also reached through the one-argument constructor with "Name", passes no
            // sort property to the combiner.
            1 -> Single.zip(
                VelriVikRepository.buildSectionHeaders(repository, t as MutableList<Lead>, sortProperty),
                VelriVikRepository.buildSideIndex(repository, t, sortProperty),
                LeadListCombiner(t)
            )
            else -> Single.zip(
                VelriVikRepository.buildSectionHeaders(repository, t as MutableList<Lead>, sortProperty),
                VelriVikRepository.buildSideIndex(repository, t, sortProperty),
                LeadListCombiner(t, sortProperty)
            )
        }
    }
}
