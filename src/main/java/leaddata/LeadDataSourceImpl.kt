package leaddata

/** The stored-lead source as the lead edit screen names it. */
typealias LeadDataSourceImpl = leadlocal.LeadLocalDataSourceImpl
