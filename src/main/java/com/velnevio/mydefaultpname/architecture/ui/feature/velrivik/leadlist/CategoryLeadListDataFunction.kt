/*
 * Builds a one-shot Rx pipeline that filters a lead list by the field named in a BulkLeadFilter
 * and passes the matches on to a repository step. The class is a function object: nothing runs
 * until invoke is called, and each call reads the view model's repository holder at that moment.
 * The filter name picks a numeric filterType for LeadFilterPredicate, and toList gathers the
 * survivors into one Single before concatMap hands it on.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import app.velrivik.BulkLeadFilter
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadFilterPredicate
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikStep
import model.LeadListData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

/**
 * Inside invoke the repository is the inner receiver, so names such as leadList and filterText
 * resolve against it first and against params only when the repository has no member of that name.
 */
internal class CategoryLeadListDataFunction(
    private val viewModel: LeadListViewModel,
    private val params: BulkLeadFilter,
) : () -> Single<Any> {
    /**
     * Every branch's list goes through VelriVikStep with mode 0 before it is emitted.
     */
    override fun invoke(): Single<Any> =
        with(params) {
            // The holder's repository must be a VelriVikRepository, or the cast throws
            // ClassCastException.
            with((viewModel.leadRepositoryHolder.repository as VelriVikRepository)) {
                // The match is exact and case-sensitive: "Name" gives filterType 0, "Title" 1,
                // "Org" 2, "State" 3 and "Rating" 4, while any other value, such as "name" in
                // lower case, falls to 5.
                when (filterBy) {
                    "Name" -> {
                        // An empty leadList still yields a Single holding an empty list, because
                        // toList emits whatever it collected once the source completes.
                        Observable.fromIterable(leadList)
                            .filter(
                                LeadFilterPredicate(
                                    searchText = filterText,
                                    filterType = 0,
                                )
                            ).toList()
                    }
                    "Title" -> {
                        Observable.fromIterable(leadList)
                            .filter(
                                LeadFilterPredicate(
                                    searchText = filterText,
                                    filterType = 1,
                                )
                            )
                            .toList()
                    }
                    "Org" -> {
                        Observable.fromIterable(leadList)
                            .filter(
                            LeadFilterPredicate(
                                searchText = filterText,
                                filterType = 2,
                            )
                        ).toList()
                    }
                    "State" -> {
                        Observable.fromIterable(leadList)
                            .filter(
                            LeadFilterPredicate(
                                searchText = filterText,
                                filterType = 3,
                            )
                        ).toList()
                    }
                    "Rating" -> {
                        Observable.fromIterable(leadList)
                            .filter(
                            LeadFilterPredicate(
                                searchText = filterText,
                                filterType = 4,
                            )
                        ).toList()
                    }
                    else -> {
                        // The fallback still filters with type 5, so an unrecognised filter name
                        // produces a filtered list rather than an error.
                        Observable.fromIterable(leadList)
                            .filter(
                            LeadFilterPredicate(
                                searchText = filterText,
                                filterType = 5,
                            )
                        ).toList()
                    }
                }
            }
        }.concatMap(VelriVikStep(viewModel.leadRepositoryHolder.repository as VelriVikRepository, 0) as Function<Any, SingleSource<Any>>)
}
