// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package record;

import android.os.Parcel;
import android.view.View;

public class RecordListState extends View.BaseSavedState {
    public RecordListState(Parcel source) {
        super(source);
    }
}
