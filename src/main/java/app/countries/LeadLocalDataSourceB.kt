/*
 * Reads country names, and the state names of one country, from the event database's Country
 * table. The DAO is looked up through daoOf on each call, and both results come back as mutable
 * ArrayLists.
 */
package app.countries

import app.database.EventDatabaseHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.velnevio.mydefaultpname.ProfileLocations.Country

/** Countries and their states, read from the event database. */
class LeadLocalDataSourceB(val databaseHelper: EventDatabaseHelper) {

    private fun countries(): Dao<Country, Int> = databaseHelper.daoOf(Country::class.java)

    fun getCountries(): ArrayList<String> = ArrayList(countries().queryForAll().map { it.countryName })

    fun getStates(country: String?): ArrayList<String> {
        // The name is bound through SelectArg, not spliced into the SQL; an unknown country, or
        // one whose states are null, gives an empty list.
        val found = countries().queryBuilder().where().eq("countryName", SelectArg(country)).queryForFirst()
        return ArrayList(found?.states?.map { it.stateName } ?: emptyList())
    }
}
