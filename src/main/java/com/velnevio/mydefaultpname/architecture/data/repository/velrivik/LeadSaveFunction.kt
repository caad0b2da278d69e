/*
 * Supplies the next single in a lead chain. Kind 0 filters and sorts a lead list and hands it to
 * LicenseRequestMapper. Other kinds turn a server save flag into either an error or a local sync
 * save that ends in true.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import logging.ErrorLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// kind 0 sorts the given leads by the category stored under key "0"; other kinds mark the given lead as synced once the server saved it
class LeadSaveFunction(val target: Any, val repository: VelriVikRepositoryImpl, val kind: Int) : Function<Any, SingleSource<Any>> {
	@Suppress("UNCHECKED_CAST")
	public override fun apply(input: Any): SingleSource<Any> {
		when (kind) {
			0 -> {
				val categoryMap = input as Map<String, *>
				// Throws if key "0" is missing or its value is not a String.
				val filterBy = categoryMap["0"]!! as String
				// Leads that fail the name check are dropped before sorting.
				val observable = Observable.fromIterable(target as List<Lead>).filter(VelriVikSetup.hasFullNameAndLastName)
				val comparator = LeadListComparator(repository, filterBy)
				return observable.toSortedList(FunctionComparator(comparator, 2)).concatMap(LicenseRequestMapper(repository, filterBy, categoryMap, 0) as Function<Any, SingleSource<Any>>)
			}
			else -> {
				// A false answer from the server becomes an error instead of a value.
				if (!(input as Boolean)) {
					ErrorLogger.log()
					throw Exception("Unable to save lead profile to server")
				}
				ErrorLogger.log()
				val lead = target as Lead
				lead.setSync(true)
				// The result of the local save is discarded; only its completion or error matters
				// before true is emitted.
				return Single.just(lead.transform()).compose(LeadSyncTransformer(repository, 1)).ignoreElement().andThen(Single.just<Any>(true))
			}
		}
	}
}
