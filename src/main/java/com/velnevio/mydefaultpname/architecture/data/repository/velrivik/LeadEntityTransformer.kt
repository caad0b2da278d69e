/*
 * Adapts a Single to write a server-side id into the held target, and kind picks how. Kind 0
 * writes a String id into a Lead and then fires ON_ID_ASSIGNED; any other kind writes a submission
 * response's leadId into a LeadEntity.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import java.io.Serializable

class LeadEntityTransformer(
    val target: Serializable,
    val kind: Int,
) : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> =
        when (kind) {
            // target is cast while apply runs, so a target of the wrong type for kind fails when
            // the chain is assembled, not on emission. Every emission mutates the same instance.
            0 ->
                upstream
                    .map(
                        LeadIdMapper(
                            target as Lead,
                            0,
                        ),
                    ).doOnSuccess(SyncCallbacks.ON_ID_ASSIGNED)

            else ->
                upstream.map(LeadIdMapper(target as LeadEntity, 1))
        }
}
