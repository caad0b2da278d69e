package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Maps [LeadListResponse] to a list of [LeadEntity], or sets the scan date and id on a single LeadEntity.
 *
 * Selector 0: leadListResponse -> list
 * Selector 1: set scan date and id on a single LeadEntity
 */
class LeadListResponseMapper(
    val selector: Int,
    val eventId: String,
    val clientId: String
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (selector) {
            // Every LeadData gets the same eventId and clientId. An empty leadData yields an empty
            // list inside a Single.
            0 -> Observable.fromIterable((t as LeadListResponse).leadData)
                .map(LeadListEntityMapper(eventId, clientId))
                .toList()
            else -> (t as LeadEntity).apply {
                // In this branch the constructor's eventId value becomes the scan date and its
                // clientId value becomes the id.
                leadDateScanned = this@LeadListResponseMapper.eventId
                id = this@LeadListResponseMapper.clientId
            }
        }
    }
}
