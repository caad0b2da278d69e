package app.countries;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

/**
 * Moves United States and Canada to the top of the list and prepends the "Country" entry.
 */
public final class CountryListMapper implements Function<ArrayList<String>, ArrayList<String>> {

    public static final CountryListMapper INSTANCE = new CountryListMapper();

    @Override
    public ArrayList<String> apply(final ArrayList<String> strings) {
        // Mutates and returns the given list. remove drops only the first match, and each name is
        // inserted even if it was absent.
        strings.remove("United States");
        strings.add(0, "United States");
        strings.remove("Canada");
        strings.add(1, "Canada");
        strings.add(0, "Country");
        return strings;
    }

}
