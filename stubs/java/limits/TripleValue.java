// Stand-in for a renamed library state holder that app.parcel.ParcelFactory fills from a Parcel.
package limits;

import android.os.Parcel;
import android.os.Parcelable;

public class TripleValue implements Parcelable, Comparable<TripleValue> {
    public int first;
    public int second;
    public int third;

    @Override
    public int compareTo(TripleValue other) {
        if (first != other.first) return Integer.compare(first, other.first);
        if (second != other.second) return Integer.compare(second, other.second);
        return Integer.compare(third, other.third);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(first);
        dest.writeInt(second);
        dest.writeInt(third);
    }

    public static final Parcelable.Creator<TripleValue> CREATOR = new Parcelable.Creator<TripleValue>() {
        @Override
        public TripleValue createFromParcel(Parcel source) {
            TripleValue value = new TripleValue();
            value.first = source.readInt();
            value.second = source.readInt();
            value.third = source.readInt();
            return value;
        }

        @Override
        public TripleValue[] newArray(int size) {
            return new TripleValue[size];
        }
    };
}
