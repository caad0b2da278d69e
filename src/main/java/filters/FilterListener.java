package filters;

/** Told when a row of one filter picks the next filter to show. */
public interface FilterListener {
    void onFilterSelected(ListFilter filter);
}
