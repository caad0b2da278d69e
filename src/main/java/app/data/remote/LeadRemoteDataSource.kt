package app.data.remote

/** The lead-retrieval server as the licence fetch names it. */
typealias LeadRemoteDataSource = leadsource.LeadRemoteApi
