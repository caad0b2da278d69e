/*
 * Attaches one of three steps to a submission Single, chosen by kind: scan-error recovery,
 * rating-reply handling or rating-error recovery. number and text are forwarded under a different
 * meaning for each kind.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class LeadSubmitTransformer(
    val repository: VelriVikRepositoryImpl,
    val text: String,
    val number: Int,
    val kind: Int,
) : SingleTransformer<Any, Any> {
    /**
     * Always selects kind 0, where number becomes the lead key and text the scan date for
     * LeadScanErrorFunction.
     */
    constructor(
        number: Int,
        repository: VelriVikRepositoryImpl,
        text: String,
    ) : this(repository, text, number, 0)

    override fun apply(upstream: Single<Any>): SingleSource<Any> =
        when (kind) {
            0 ->
                upstream.onErrorResumeNext(
                    LeadScanErrorFunction(
                        number,
                        repository,
                        text,
                    ),
                )

            // Here text becomes accountId and number the rating, and LeadRatingRequest kind 0
            // reads the upstream value as a ResponseBody. The cast is unchecked, so a result that
            // is not a source would fail only when concatMap uses it.
            1 ->
                upstream.concatMap(
                    LeadRatingRequest(
                        text,
                        number,
                        0,
                        repository,
                    ) as Function<Any, SingleSource<Any>>,
                )

            else ->
                upstream.onErrorResumeNext(
                    LeadRatingErrorFunction(
                        number,
                        repository,
                        text,
                    ) as Function<Throwable, SingleSource<Any>>,
                )
        }
}
