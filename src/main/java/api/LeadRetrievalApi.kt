package api

/** The lead-retrieval server as the lead actions screen names it. */
typealias LeadRetrievalApi = leadsource.LeadRemoteApi
