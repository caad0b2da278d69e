/*
 * Case-insensitive substring filter that keeps the input order. Poster items are matched on title,
 * number or presenter name; any other item is matched on its String.valueOf text. The kind field
 * is stored but not read by the filter.
 */
package search;

import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.ArrayList;
import java.util.List;

/** Text filter over list rows; kind 13 matches poster title, number or presenter. */
public final class LeadScannerRequest {
    public final int kind;

    public LeadScannerRequest(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a new list, never null: null items give an empty list, and null or blank text keeps
     * every item.
     */
    public List filter(List items, CharSequence text) {
        List result = new ArrayList();
        if (items == null) {
            return result;
        }
        // The query is trimmed and lower-cased once: "  AB " becomes "ab", which matches a title
        // "Lab notes" because each field is lower-cased too.
        String q = text == null ? "" : text.toString().trim().toLowerCase();
        for (Object o : items) {
            if (q.isEmpty() || matches(o, q)) {
                result.add(o);
            }
        }
        return result;
    }

    private boolean matches(Object o, String q) {
        if (o instanceof PosterData) {
            PosterData p = (PosterData) o;
            return contains(p.getPosterTitle(), q) || contains(p.getPosterNumber(), q)
                    || contains(p.getPosterPresenterName(), q);
        }
        return contains(String.valueOf(o), q);
    }

    /**
     * Null fields never match, so a poster with no title can still match on its number.
     */
    private static boolean contains(String s, String q) {
        return s != null && s.toLowerCase().contains(q);
    }
}
