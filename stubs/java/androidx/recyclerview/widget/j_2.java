// Stands in for androidx.recyclerview.widget.RecyclerView.LayoutManager.
package androidx.recyclerview.widget;

import android.os.Parcelable;

public abstract class j_2 extends RecyclerView.LayoutManager {

    public Parcelable A0() {
        return onSaveInstanceState();
    }
}
