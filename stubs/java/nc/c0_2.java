// Stands in for material's ViewUtils.RelativePadding: a start, b top, c end, d bottom.
package nc;

import android.view.View;

import com.google.android.material.internal.ViewUtils;

public class c0_2 extends ViewUtils.RelativePadding {
    public int a;
    public int b;
    public int c;
    public int d;

    public c0_2(ViewUtils.RelativePadding padding) {
        super(padding);
        a = padding.start;
        b = padding.top;
        c = padding.end;
        d = padding.bottom;
    }

    @Override
    public void applyToView(View view) {
        start = a;
        top = b;
        end = c;
        bottom = d;
        super.applyToView(view);
    }
}
