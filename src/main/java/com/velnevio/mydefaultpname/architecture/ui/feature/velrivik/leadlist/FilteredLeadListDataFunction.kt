/*
 * Filters a lead list by the chosen field, keeps only the first lead for each field value on most
 * branches, and passes the list, mode 0 and params.filterBy to LeadSortAndZip. It is a function
 * object, so the work is built only when invoke runs, using the repository behind
 * leadDeleteUseCase. The repository is also handed to each LeadFilterPredicate2 as this.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import app.velrivik.SaveFilteredLeadsCommand
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadFilterPredicate2
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikMapper
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepository
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikSetup
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.LeadSortAndZip
import model.LeadListData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

internal class FilteredLeadListDataFunction(
    private val viewModel: LeadListViewModel,
    private val params: SaveFilteredLeadsCommand,
) : () -> Single<Any> {
    override fun invoke(): Single<Any> =
        with(params) {
            // The repository comes from leadDeleteUseCase and must be a VelriVikRepository,
            // or the cast throws.
            with(viewModel.leadDeleteUseCase.repository as VelriVikRepository) {
                // Filter types here run 1 to 5 for the named fields with 0 as the fallback, unlike
                // CategoryLeadListDataFunction, which uses 0 to 4 with 5 as the fallback.
                when (filterBy) {
                    "Name" -> {
                        // Name results pass a second filter, VelriVikSetup.hasFullName, instead of
                        // a distinct step, so leads with the same name are all kept.
                        Observable.fromIterable(leadList)
                            .filter(LeadFilterPredicate2(1, this, filterText))
                            .filter(VelriVikSetup.hasFullName)
                            .toList()
                    }
                    "Title" -> {
                        // distinct with a key selector lets only the first lead for each key
                        // through: if three matching leads share one position value, only the
                        // first reaches toList.
                        Observable.fromIterable(leadList)
                            .filter(LeadFilterPredicate2(2, this, filterText))
                            .distinct(VelriVikMapper.position)
                            .toList()
                    }
                    "Org" -> {
                        Observable.fromIterable(leadList)
                            .filter(LeadFilterPredicate2(3, this, filterText))
                            .distinct(VelriVikMapper.organization)
                            .toList()
                    }
                    "State" -> {
                        Observable.fromIterable(leadList)
                            .filter(LeadFilterPredicate2(4, this, filterText))
                            .distinct(VelriVikMapper.state)
                            .toList()
                    }
                    "Rating" -> {
                        Observable.fromIterable(leadList)
                            .filter(LeadFilterPredicate2(5, this, filterText))
                            .distinct(VelriVikMapper.stars)
                            .toList()
                    }
                    else -> {
                        // The fallback neither deduplicates nor adds a second filter, so every
                        // lead the predicate accepts is kept.
                        Observable.fromIterable(leadList)
                            .filter(LeadFilterPredicate2(0, this, filterText))
                            .toList()
                    }
                }
            }
        }.concatMap(LeadSortAndZip(0, viewModel.leadDeleteUseCase.repository as VelriVikRepository, params.filterBy) as Function<Any, SingleSource<Any>>)
}
