/*
 * Picks a VelriVikStep stage for a lead sync chain by kind; kinds 0 and 1 also attach success and
 * error callbacks.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadSyncTransformer(val repository: VelriVikRepositoryImpl, val kind: Int) : SingleTransformer<Any, Any> {
	public override fun apply(upstream: Single<Any>): SingleSource<Any> {
		return when (kind) {
			0 -> upstream.concatMap(VelriVikStep(repository, 1) as Function<Any, SingleSource<Any>>).doOnSuccess(SyncCallbacks.onStepSuccess).doOnError(SyncCallbacks.onStepError)
			1 -> upstream.concatMap(VelriVikStep(repository, 8) as Function<Any, SingleSource<Any>>).doOnSuccess(SyncCallbacks.onSaveSuccess).doOnError(SyncCallbacks.onSaveError)
			// Kind 2 first runs the kind 3 path, which maps through step 3, and then chains step 6
			// on that result.
			2 -> upstream.compose(LeadSyncTransformer(repository, 3)).concatMap(VelriVikStep(repository, 6) as Function<Any, SingleSource<Any>>)
			else -> upstream.map(VelriVikStep(repository, 3))
		}
	}

}
