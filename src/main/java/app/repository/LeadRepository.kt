/*
 * Each lookup returns a Single that emits one result or an error.
 */
package app.repository

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Single

/** Captured leads of the current event. */
interface LeadRepository {
    fun fetchLead(leadAccountId: String): Single<Lead>

    fun fetchLeads(): Single<List<Lead>>

    fun fetchLeadDetails(accountId: String): Single<Any>

    fun fetchLeadById(scanIdentifier: Int): Single<Any>
}
