// Stand-in for a renamed library state holder that app.parcel.ParcelFactory fills from a Parcel.
package limits;

import java.util.TreeSet;

public class ValueLimits {
    public TripleValue min;
    public TripleValue max;
    public TreeSet<TripleValue> selectable;
    public TreeSet<TripleValue> disabled;
    public TreeSet<TripleValue> remaining;
}
