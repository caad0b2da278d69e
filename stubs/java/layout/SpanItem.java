// Stand-in for a renamed library state holder that app.parcel.ParcelFactory fills from a Parcel.
package layout;

public class SpanItem {
    public int position;
    public int direction;
    public boolean hasGap;
    public int[] gaps;
}
