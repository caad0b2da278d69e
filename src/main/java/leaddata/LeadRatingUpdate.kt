package leaddata

import com.velnevio.mydefaultpname.EventScribeApplication
import io.reactivex.rxjava3.functions.Action

/** Stores a lead's rating, with the sync flag telling whether the server has it. */
class LeadRatingUpdate(
    val localDataSource: LeadLocalDataSource,
    val leadAccountId: String,
    val rating: Int,
    val synced: Boolean,
) : Action {
    override fun run() {
        val appInfo = EventScribeApplication.getAppInfo()
        val lead = localDataSource.getLead(appInfo.eventID, appInfo.clientID, leadAccountId).blockingGet()
        lead.stars = rating.toString()
        lead.sync = synced
        localDataSource.saveLead(lead).blockingAwait()
    }
}
