/*
 * Wraps a lead-saving single in one of two ways. Kind 0 recovers from failure through
 * LeadEditErrorFunction; other kinds chain LeadSaveFunction kind 1, which expects a Boolean from
 * upstream.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadSaveTransformer(val lead: Lead, val repository: VelriVikRepositoryImpl, val kind: Int) : SingleTransformer<Any, Any> {
	public override fun apply(upstream: Single<Any>): SingleSource<Any> {
		return when (kind) {
			// Only errors are affected; a success passes straight through.
			0 -> upstream.onErrorResumeNext(LeadEditErrorFunction(lead, repository) as Function<Throwable, SingleSource<Any>>)
			else -> upstream.concatMap(LeadSaveFunction(lead, repository, 1))
		}
	}

}
