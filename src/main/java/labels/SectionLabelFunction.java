/*
 * Maps a poster row to its section header text, picking the field by the kind given at
 * construction. Each label is derived from the poster's fields on every call. A field that fails
 * to parse yields an empty label instead of an exception.
 */
package labels;

import app.recycler.ValueFormatter;

import com.velnevio.mydefaultpname.posters.PosterData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Section header label of a poster row, by kind (start time, presenter, number block, room...). */
public final class SectionLabelFunction implements ValueFormatter {
    public final int kind;

    public SectionLabelFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String call(Object data) {
        PosterData p = (PosterData) data;
        switch (kind) {
            case 8:
                return p.getPosterTrack();
            case 9:
            case 14:
                return time(p, "EEEE, MMMM d, yyyy");
            case 10:
                try {
                    // Integer division rounds down to the hundred: poster number "245" gives 200
                    // and the label "200 - 299".
                    int block = Integer.parseInt(p.getPosterNumber().trim()) / 100 * 100;
                    return block + " - " + (block + 99);
                } catch (NumberFormatException | NullPointerException e) {
                    return "";
                }
            case 11:
                return p.getRoom();
            case 13:
                return time(p, "EEEE, MMMM d h:mm a");
            case 15:
                return first(p.getPosterPresenterLastname());
            // Any kind not listed, such as 12, groups by the first letter of the sorting title.
            default:
                return first(p.getPosterTitleSorting());
        }
    }

    private static String first(String s) {
        // Upper-cases only the first character, so "banks" gives "B". Null or empty gives "".
        return s == null || s.isEmpty() ? "" : s.substring(0, 1).toUpperCase();
    }

    private static String time(PosterData p, String pattern) {
        try {
            // The start time is read as seconds and multiplied by 1000 into milliseconds. A null
            // or non-numeric string throws NumberFormatException, which becomes "".
            return new SimpleDateFormat(pattern, Locale.getDefault())
                    .format(new Date(Long.parseLong(p.getStartTimeUNIX()) * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
