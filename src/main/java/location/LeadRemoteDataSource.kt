package location

/** The country and state lookups as the lead repository names them. */
typealias LeadRemoteDataSource = app.remote.LeadRemoteDataSource
