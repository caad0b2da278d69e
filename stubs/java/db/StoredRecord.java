// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package db;

import android.os.Parcel;
import android.view.View;

public class StoredRecord extends View.BaseSavedState {
    public StoredRecord(Parcel source) {
        super(source);
    }
}
