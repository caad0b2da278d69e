// Stands in for GridLayoutManager.SpanSizeLookup (q = getSpanSize).
package a3;

import androidx.recyclerview.widget.GridLayoutManager;

public abstract class f extends GridLayoutManager.SpanSizeLookup {
    public abstract int q(int position);

    @Override
    public int getSpanSize(int position) {
        return q(position);
    }
}
