// Stands in for UIL's ImageViewAware under the app's name.
package targets;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ViewTarget extends ImageViewAware implements ImageTarget {
    public ViewTarget(ImageView imageView) {
        super(imageView);
    }
}
