// Stand-in for a renamed library state holder that app.parcel.ParcelFactory fills from a Parcel.
package layout;

public class AnchorState {
    public int position;
    public int offset;
    public boolean fromEnd;
}
