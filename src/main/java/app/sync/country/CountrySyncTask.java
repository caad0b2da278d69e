/*
 * Saves a list of countries through the helper's ORMLite DAO, inserting or updating each one in
 * iteration order. call returns null, and the first SQLException ends the loop and is thrown to
 * the caller.
 */
package app.sync.country;

import app.data.dao.TypedDaoProvider;

import com.velnevio.mydefaultpname.ProfileLocations.Country;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class CountrySyncTask implements Callable<Object> {
    public final TypedDaoProvider helper;
    public final Iterable<Country> countries;

    public CountrySyncTask(TypedDaoProvider helper, List<Country> countries) {
        this.helper = helper;
        this.countries = countries;
    }

    @Override
    public final Object call() throws SQLException {
        for (Country country : countries) {
            ((com.j256.ormlite.dao.Dao) helper.dao).createOrUpdate(country);
        }
        return null;
    }
}
