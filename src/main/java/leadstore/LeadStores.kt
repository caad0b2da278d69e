package leadstore

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.repository.velrivik.VelriVikRepositoryImpl
import leaddata.LeadLocalDataSource

/** The stored-lead source behind a repository, a worker's repository or the lead DAO. */
internal fun leadSource(store: Any): LeadLocalDataSource =
    if (store is VelriVikRepositoryImpl) store.localDataSource else store as LeadLocalDataSource

/** Reads the stored lead of the current event, changes it and stores it again. */
internal fun updateStoredLead(store: Any, leadAccountId: String, change: (LeadEntity) -> Unit) {
    val source = leadSource(store)
    val appInfo = EventScribeApplication.getAppInfo()
    val lead = source.getLead(appInfo.eventID, appInfo.clientID, leadAccountId).blockingGet()
    change(lead)
    source.saveLead(lead).blockingAwait()
}
