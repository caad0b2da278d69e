/*
 * Wraps the event database helper so it can be passed around.
 */
package app.db

import app.database.EventDatabaseHelper

class DatabaseHolder(val database: EventDatabaseHelper)
