package localdata

import app.database.EventDatabaseHelper

/** The event database as the LMS path reads it. */
class LocalDataSource(val databaseHelper: EventDatabaseHelper)
