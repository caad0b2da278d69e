package leaddata

import app.misc.shared.WorkTracker
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.conference.Conference

/** What the lead scanner screen shows and needs: its message, the staff profile, menu and ids. */
class LeadScannerData(
    val scanMessage: String?,
    val fullName: String,
    val position: String?,
    val organization: String?,
    val credentials: String?,
    val accountDetails: AccountDetails,
    val conference: Conference,
    val secondaryMenu: String,
    val workTracker: WorkTracker,
    val deviceId: String,
    val eventId: String,
    val exportToEmail: Boolean,
)
