package appusers

/** The app-user repository as the lead classes name it. */
typealias LeadRepositoryImpl = app.data.LeadRepositoryImpl
