package app.data

import app.db.DatabaseHolder

/** The app users that can be captured as leads; they live in the event database. */
class LeadRepositoryImpl(val databaseHolder: DatabaseHolder)
