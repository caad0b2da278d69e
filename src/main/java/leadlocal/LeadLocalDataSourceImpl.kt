/*
 * Implements the lead store on ORMLite DAOs taken from the lead DAO's database helper, which is
 * handed to the LeadDao superclass. Each read or save is wrapped in Single.fromCallable or
 * Completable.fromAction. The database is therefore touched only once the result is subscribed to
 * or blocked on, and an exception inside becomes the Rx error.
 */
package leadlocal

import app.dao.LeadDao
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import leaddata.LeadLocalDataSource

/** Reads and writes the stored leads and licence through the lead DAO's database. */
class LeadLocalDataSourceImpl(dao: LeadDao) : LeadDao(dao.databaseHelper), LeadLocalDataSource {

    /**
     * The DAO is looked up again on every call rather than kept in a field.
     */
    private fun leads(): Dao<LeadEntity, String> = databaseHelper.daoOf(LeadEntity::class.java)

    private fun licenses(): Dao<VelriVikLicenseEntity, String> = databaseHelper.daoOf(VelriVikLicenseEntity::class.java)

    override fun getLead(eventId: String, clientId: String, leadAccountId: String): Single<LeadEntity> =
        Single.fromCallable {
            // Matches one lead by event, client and lead account id, with SelectArg binding each
            // value as a query argument. A missing row becomes NoSuchElementException, because
            // RxJava 3 does not allow a Single to emit null.
            leads().queryBuilder().where()
                .eq("appEventID", SelectArg(eventId)).and()
                .eq("clientId", SelectArg(clientId)).and()
                .eq("accountID", SelectArg(leadAccountId))
                .queryForFirst() ?: throw NoSuchElementException("No lead $leadAccountId")
        }

    // Leads are stored per event and client.
    override fun getLeads(eventId: String?, clientId: String?, accountId: String?): Single<List<Lead>> =
        Single.fromCallable {
            // Each matching row is converted with toLead. No match gives an empty list.
            leads().queryBuilder().where()
                .eq("appEventID", SelectArg(eventId)).and()
                .eq("clientId", SelectArg(clientId))
                .query().map { it.toLead() }
        }

    /**
     * ORMLite's createOrUpdate inserts when no row has the entity's id and updates that row
     * otherwise.
     */
    override fun saveLead(lead: LeadEntity): Completable = Completable.fromAction { leads().createOrUpdate(lead) }

    // The edit screen's name for storing a changed lead.
    fun updateLead(lead: LeadEntity): Completable = saveLead(lead)

    /**
     * The licence is looked up by the event id as its key, so there is one per event. Its absence
     * becomes NoSuchElementException.
     */
    override fun getLicense(eventId: String): Single<VelriVikLicenseEntity> =
        Single.fromCallable { licenses().queryForId(eventId) ?: throw NoSuchElementException("No licence for $eventId") }

    override fun saveLicense(license: VelriVikLicenseEntity) {
        // Writes at once on the calling thread, unlike the Rx-wrapped methods.
        licenses().createOrUpdate(license)
    }
}
