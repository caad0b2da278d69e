package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/** Resubscribes once to a repository step that failed. */
class RetryTransformer<T : Any>(val kind: Int) : SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.retry(1)
}
