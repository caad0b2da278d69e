// Stand-in for a renamed library state holder that app.parcel.ParcelFactory fills from a Parcel.
package layout;

import java.util.List;

public class LeadRetrievalRepository {
    public int anchorPosition;
    public int visiblePosition;
    public int offsetCount;
    public int[] offsets;
    public int lookupCount;
    public int[] lookup;
    public boolean reverse;
    public boolean fromEnd;
    public boolean rtl;
    public List items;
}
