// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder: wraps a real holder.
package androidx.recyclerview.widget;

public final class l_2 {

    public final RecyclerView.ViewHolder a;
    /** The RecyclerView the holder belonged to when wrapped, or null. */
    public final RecyclerView y;

    public l_2(RecyclerView.ViewHolder holder) {
        a = holder;
        y = holder.mOwnerRecyclerView;
    }

    /** The holder of a RecyclerView child, wrapped, or null when it has none. */
    public static l_2 H(android.view.View child) {
        RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
        return holder == null ? null : new l_2(holder);
    }
}
