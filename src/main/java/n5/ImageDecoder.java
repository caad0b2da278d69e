package n5;

import java.util.List;

/** Keeps the items of a list that match a query. */
public interface ImageDecoder {
    List<?> filterByQuery(List<?> list, CharSequence query);
}
