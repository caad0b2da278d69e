package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Sends the lead's action tags (kind 0), notes (kind 1) or answers (kind 2) to the server; the
 * input is the lead or its server id.
 */
class LeadActionFunction(
    val repository: VelriVikRepositoryImpl,
    val eventId: String,
    val accountId: Int,
    val userId: Int,
    val payload: String,
    val deviceGuid: String,
    val kind: Int,
) : Function<Any, SingleSource<Any>> {
    override fun apply(leadId: Any): SingleSource<Any> {
        val service = repository.api.service
        val id = if (leadId is Lead) leadId.id else leadId as String
        val request = when (kind) {
            0 -> service.saveTags(eventId, accountId.toString(), userId.toString(), id, payload, deviceGuid)
            1 -> service.saveNotes(eventId, accountId.toString(), userId.toString(), id, payload, deviceGuid)
            else -> service.saveAnswers(eventId, accountId.toString(), userId.toString(), id, payload, deviceGuid)
        }
        return request.map<Any> { it }
    }
}
