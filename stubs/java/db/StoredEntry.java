// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package db;

import android.os.Parcel;
import android.view.View;

public class StoredEntry extends View.BaseSavedState {
    public StoredEntry(Parcel source) {
        super(source);
    }
}
