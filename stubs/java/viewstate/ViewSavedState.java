// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package viewstate;

import android.os.Parcel;
import android.view.View;

public class ViewSavedState extends View.BaseSavedState {
    public ViewSavedState(Parcel source) {
        super(source);
    }
}
