package n5;

import com.velnevio.mydefaultpname.base.ListFilter;

import java.util.List;

/** Keeps the items of a list that match a query. */
public interface ImageDecoder extends ListFilter {
    List<?> filterByQuery(List<?> list, CharSequence query);

    @Override
    @SuppressWarnings("unchecked")
    default List<Object> filter(List<?> items, String query) {
        return (List<Object>) filterByQuery(items, query);
    }
}
