// Stand-in for a renamed library saved-state class that app.parcel.ParcelFactory rebuilds from a Parcel.
package pager;

import android.os.Parcel;
import android.view.View;

public class PagerState extends View.BaseSavedState {
    public PagerState(Parcel source) {
        super(source);
    }
}
