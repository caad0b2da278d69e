// Stand-in for a renamed library value of two longs that app.parcel.ParcelFactory rebuilds from a Parcel.
package app.parcel;

public class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
