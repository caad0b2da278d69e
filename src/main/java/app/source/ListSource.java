package app.source;

import app.database.QueryParams;

import filters.FilterListener;
import filters.ListFilter;

/** A list filter whose query is applied through applyFilters; it has no title and no listener. */
public interface ListSource extends ListFilter {
    void applyFilters(QueryParams queryParams);

    @Override
    default void setQuery(QueryParams query) {
        applyFilters(query);
    }

    @Override
    default String getTitle() {
        return null;
    }

    @Override
    default void setListener(FilterListener listener) {
    }
}
