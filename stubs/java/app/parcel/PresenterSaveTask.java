// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package app.parcel;

import android.os.Parcel;
import android.view.View;

public class PresenterSaveTask extends View.BaseSavedState {
    public PresenterSaveTask(Parcel source) {
        super(source);
    }
}
