/*
 * Declares the device-side store for leads and the licence. Reads return RxJava Single and lead
 * saves return Completable. Callers subscribe to them or block, as LeadRatingUpdate does with
 * blockingGet and blockingAwait.
 */
package leaddata

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The leads and the lead-retrieval licence stored on the device. */
interface LeadLocalDataSource {
    fun getLead(eventId: String, clientId: String, leadAccountId: String): Single<LeadEntity>

    fun getLeads(eventId: String?, clientId: String?, accountId: String?): Single<List<Lead>>

    fun saveLead(lead: LeadEntity): Completable

    fun getLicense(eventId: String): Single<VelriVikLicenseEntity>

    /**
     * Unlike saveLead, this returns nothing, so callers get no Rx completion or error signal.
     */
    fun saveLicense(license: VelriVikLicenseEntity)
}
