package leadstore

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import leadlocal.LeadLocalDataSourceImpl
import java.util.concurrent.Callable

/**
 * The stored leads of an event that a sync needs: kind 0 the scans not yet submitted, kind 6 all
 * of them, other kinds the submitted leads whose changes wait for upload.
 */
class LeadFetchCallable(
    val store: Any,
    val eventId: String,
    val clientId: String,
    val kind: Int,
) : Callable<List<LeadEntity>> {
    override fun call(): List<LeadEntity> {
        val source = leadSource(store) as LeadLocalDataSourceImpl
        val dao: Dao<LeadEntity, String> = source.databaseHelper.daoOf(LeadEntity::class.java)
        val leads = dao.queryBuilder().where()
            .eq("appEventID", SelectArg(eventId)).and()
            .eq("clientId", SelectArg(clientId))
            .query()
        return when (kind) {
            0 -> leads.filter { it.id.isNullOrEmpty() }
            6 -> leads
            else -> leads.filter { !it.id.isNullOrEmpty() && !it.sync }
        }
    }
}
