/*
 * Checks that CountryListMapper adds a "Country" heading, puts United States and then Canada
 * first, and keeps the other names in their given order.
 */
package app.countries;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryListMapperTest {

    @Test
    public void putsUnitedStatesAndCanadaFirstUnderTheCountryEntry() {
        ArrayList<String> countries = new ArrayList<>(Arrays.asList("Albania", "Canada", "Chile", "United States"));

        ArrayList<String> mapped = CountryListMapper.INSTANCE.apply(countries);

        // Worked case: four names go in and five come out, the heading being added. Albania and
        // Chile follow in their input order.
        assertEquals(Arrays.asList("Country", "United States", "Canada", "Albania", "Chile"), mapped);
    }
}
