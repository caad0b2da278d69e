package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Sends the lead's rating to the server; the input is the lead's server id. */
class LeadBatchSyncFunction(
    val repository: VelriVikRepositoryImpl,
    val eventId: String,
    val accountId: Int,
    val userId: Int,
    val rating: Int,
    val deviceGuid: String,
) : Function<Any, SingleSource<Any>> {
    override fun apply(leadId: Any): SingleSource<Any> =
        repository.api.service
            .saveRatings(leadId as String, eventId, accountId.toString(), userId, rating, deviceGuid)
            .map<Any> { it }
}
