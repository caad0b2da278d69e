/*
 * Wraps the lead-retrieval REST service. Each method passes its arguments to one ApiService call
 * and returns that call's Single without change, except getLeadTags, which maps the server's
 * record to a local LeadEntity. Some methods turn numeric ids into strings or put the arguments in
 * a different order before the call. The uploads of tags, notes and answers all carry the device
 * GUID.
 */
package leadsource

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

/** The lead-retrieval server, reached through [service]; callers also read it as [api]. */
class LeadRemoteApi(@JvmField val service: ApiService) {

    /**
     * Returns the same ApiService instance as service, so both names reach one client.
     */
    val api: ApiService get() = service

    /**
     * The ten values go to the service in the same order they are declared here, with no
     * conversion.
     */
    fun submitLead(
        eventId: String, exhibitorId: Int, accountId: String, staffId: Int, deviceGuid: String, deviceName: String,
        leadAccountId: Int, licenseId: Int, leadGuid: String, leadDateScanned: String
    ): Single<LeadSubmittedResponse> = service.submitLead(
        eventId, exhibitorId, accountId, staffId, deviceGuid, deviceName, leadAccountId, licenseId, leadGuid, leadDateScanned
    )

    /**
     * The argument order changes on the way to syncTags: eventId goes first, and exhibitorId and
     * staffId become decimal strings, so exhibitor 42 is sent as "42".
     */
    fun saveTags(exhibitorId: Int, staffId: Int, leadId: String, eventId: String, tags: String, deviceGuid: String): Single<ResponseBody> =
        service.syncTags(eventId, exhibitorId.toString(), staffId.toString(), leadId, tags, deviceGuid)

    /**
     * accountId moves ahead of staffId for syncNotes. The uploadAnswers call below uses the same
     * order.
     */
    fun uploadNotes(eventId: String, staffId: Int, leadId: String, accountId: String, notes: String, deviceGuid: String): Single<ResponseBody> =
        service.syncNotes(eventId, accountId, staffId.toString(), leadId, notes, deviceGuid)

    fun uploadAnswers(eventId: String, staffId: Int, leadId: String, accountId: String, answerJson: String, deviceGuid: String): Single<ResponseBody> =
        service.syncAnswers(eventId, accountId, staffId.toString(), leadId, answerJson, deviceGuid)

    /**
     * Every field is nullable and is forwarded as given. The Boolean comes straight from the
     * service's result.
     */
    fun updateProfile(
        leadId: String?, token: String?, eventId: String?, fn: String?, ln: String?, pos: String?, org: String?,
        country: String?, cell: String?, office: String?, email: String?, bio: String?, lin: String?, fb: String?,
        twitter: String?, web: String?, city: String?, state: String?, pronouns: String?, photoDeleteFlag: String?,
        photoURL: String?
    ): Single<Boolean> = service.updateProfile(
        leadId, token, eventId, fn, ln, pos, org, country, cell, office, email, bio, lin, fb, twitter, web, city,
        state, pronouns, photoDeleteFlag, photoURL
    )

    // The server's record of one lead, as stored locally.
    fun getLeadTags(eventId: String, clientId: String, leadAccountId: String): Single<LeadEntity> =
        service.getLeadTags(eventId, clientId, leadAccountId).map { it.toEntity() }
}
