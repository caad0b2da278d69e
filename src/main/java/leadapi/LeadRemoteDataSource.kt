package leadapi

/** The lead-retrieval server as the event-info download names it. */
typealias LeadRemoteDataSource = leadsource.LeadRemoteApi
