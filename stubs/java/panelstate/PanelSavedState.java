// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package panelstate;

import android.os.Parcel;
import android.view.View;

public class PanelSavedState extends View.BaseSavedState {
    public PanelSavedState(Parcel source) {
        super(source);
    }
}
