package api

/** The lead-retrieval server as the scanner and settings screens name it. */
typealias LeadApi = leadsource.LeadRemoteApi
