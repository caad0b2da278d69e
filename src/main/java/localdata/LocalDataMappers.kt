package localdata

import app.countries.CountryListMapper

/** Mappers applied to lists read from the local database. */
object LocalDataMappers {
    // Puts the usual countries first and adds the "Country" prompt.
    @JvmField
    val RESULT_MAPPER = CountryListMapper.INSTANCE
}
