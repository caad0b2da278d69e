package leaddata

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.config.ConfigInfo

/** What the lead edit screen shows: the lead, the country names, the pronoun choices and the config. */
class LeadDetailsData(val lead: Lead, val countries: List<*>, val pronouns: List<*>, val config: ConfigInfo)
