/*
 * Writes an id taken from the upstream value into the held target and returns that same target, so
 * the stream continues with the mutated object rather than a copy.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.Function
import java.io.Serializable

class LeadIdMapper(
    val target: Serializable,
    val kind: Int,
) : Function<Any, Any> {
    override fun apply(s: Any): Any =
        when (kind) {
            0 -> {
                // Kind 0 expects the upstream value to be the id String itself; any other type
                // throws ClassCastException inside map, and Rx delivers it as an error.
                val id = s as String
                (target as Lead).apply { setId(id) }
            }

            else -> {
                // Get the ID
                val id = (s as LeadSubmittedResponse).leadId.toString()

                // Update the Entity
                (target as LeadEntity).apply {
                    // leadId is converted with toString, so a response leadId of 42 is stored as
                    // the id "42".
                    this.id = id
                }
            }
        }
}
