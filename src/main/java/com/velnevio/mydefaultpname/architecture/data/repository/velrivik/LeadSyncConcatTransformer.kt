/*
 * Runs the BEFORE_SEND callback on each upstream value and then hands that value to
 * LeadRequestFunction(repository, kind, 1), whose result becomes the next Single. If the callback
 * throws, no request stage is built.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadSyncConcatTransformer(
    val repository: VelriVikRepositoryImpl,
    val kind: Int,
) : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> =
        upstream
            .doOnSuccess(SyncCallbacks.BEFORE_SEND)
            .concatMap(
                LeadRequestFunction(
                    repository,
                    kind,
                    1,
                ) as Function<Any, SingleSource<Any>>,
            )
}
