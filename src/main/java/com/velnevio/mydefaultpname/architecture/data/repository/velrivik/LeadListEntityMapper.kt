/*
 * Converts one remote lead record to a local entity and stamps it with the event and client ids
 * given at construction.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse

import io.reactivex.rxjava3.functions.Function

/**
 * Maps a [LeadListResponse.LeadData] to a [LeadEntity] with metadata applied.
 */
class LeadListEntityMapper(
    val eventId: String,
    val clientId: String
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return (t as LeadListResponse.LeadData).toEntity().apply {
            eventId = this@LeadListEntityMapper.eventId
            clientId = this@LeadListEntityMapper.clientId
            // Records built from the server reply are flagged as already synced.
            sync = true
        }
    }
}
