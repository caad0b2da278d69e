// Stands in for UIL's ImageAware under the app's name.
package targets;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public interface ImageTarget extends ImageAware {
}
