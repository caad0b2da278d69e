package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/** Marks a scanned lead entity as not yet synced, so the sync worker uploads it. */
class ScannedLeadTransformer(val kind: Int) : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> = upstream.map(VelriVikMapper.markUnsynced)
}
