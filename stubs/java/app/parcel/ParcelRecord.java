// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package app.parcel;

import android.os.Parcel;
import android.view.View;

public class ParcelRecord extends View.BaseSavedState {
    public ParcelRecord(Parcel source) {
        super(source);
    }
}
