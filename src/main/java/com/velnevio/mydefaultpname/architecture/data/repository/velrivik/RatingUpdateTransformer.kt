/*
 * Chains LeadBatchSyncFunction after each upstream value and passes every field to it unchanged.
 * The transformer has no logic of its own, so kind, extra and text take effect only in that
 * function.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class RatingUpdateTransformer(
    val repository: VelriVikRepositoryImpl,
    val accountId: String,
    val rating: Int,
    val kind: Int,
    val extra: Int,
    val text: String,
) : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> =
        upstream.concatMap(
            LeadBatchSyncFunction(
                repository,
                accountId,
                rating,
                kind,
                extra,
                text,
            ),
        )
}
