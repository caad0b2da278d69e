// Stands in for UIL's ImageViewAware.
package dg;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class b_2 extends ImageViewAware {
    public b_2(ImageView imageView) {
        super(imageView);
    }
}
