// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package formstate;

import android.os.Parcel;
import android.view.View;

public class FormSavedState extends View.BaseSavedState {
    public FormSavedState(Parcel source) {
        super(source);
    }
}
