// Stand-in for a renamed library state holder that app.parcel.ParcelFactory fills from a Parcel.
package daterange;

import java.util.Calendar;
import java.util.HashSet;
import java.util.TreeSet;

public class DateRangeLimits {
    public final int kind;
    public int minYear;
    public int maxYear;
    public Calendar startDate;
    public Calendar endDate;
    public TreeSet<Object> selectableDays;
    public HashSet<Object> disabledDays;

    public DateRangeLimits(int kind) {
        this.kind = kind;
    }
}
