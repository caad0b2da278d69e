package sortable;

/** An item that sorts in natural alphanumeric order by its text (SortComparator kind 24). */
public interface AlphaNumSortable {

    String getAlphaNum();
}
