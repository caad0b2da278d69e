package app.dao

import app.database.EventDatabaseHelper

/** Gives the lead tables of the event database (LeadEntity, VelriVikLicenseEntity). */
open class LeadDao(val databaseHelper: EventDatabaseHelper)
