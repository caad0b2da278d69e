package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a lead list response into synced lead entities for the given event and client.
 */

class LeadListMapper(
    private val eventId: String?,
    private val clientId: String?,
) : Function<kotlin.Any, kotlin.Any> {
    override fun apply(value: kotlin.Any): kotlin.Any {
        val response = value as LeadListResponse
        // An empty leadData list gives an empty result. Otherwise, both ids must be non-null or
        // mapping throws.
        return response.leadData.map { leadData ->
            leadData.toEntity().apply {
                this.eventId = this@LeadListMapper.eventId!!
                this.clientId = this@LeadListMapper.clientId!!
                // Leads built from a server response are marked synced.
                this.sync = true
            }
        }
    }
}
