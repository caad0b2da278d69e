/*
 * Adds one fixed post-processing step, chosen by kind, to a single: a result mapping, a mapping
 * plus a load callback, a callback only, or a model conversion.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import app.lead.sync.ModelMappers

class LeadMapTransformer<R : Any>(val kind: Int) : SingleTransformer<Any, R> {
	@Suppress("UNCHECKED_CAST")
	public override fun apply(upstream: Single<Any>): SingleSource<R> {
		// The unchecked cast relies on callers choosing an R that matches the output type of the
		// chosen kind.
		return when (kind) {
			0 -> upstream.map(ResultMappers.mapSyncResult)
			1 -> upstream.map(ResultMappers.mapSaveResult)
			2 -> upstream.map(ResultMappers.mapListResult).doOnSuccess(SyncCallbacks.onListLoaded)
			3 -> upstream.doOnSuccess(SyncCallbacks.onResultReceived)
			else -> upstream.map(ModelMappers.toModel)
		} as SingleSource<R>
	}

}
